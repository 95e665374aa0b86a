/*
 * Kinds of media a MediaObject can carry; only VIDEO exists.
 */
package com.valsania.video.player.hd.ConstantsFiles;

public enum MediaType {
    VIDEO
}
