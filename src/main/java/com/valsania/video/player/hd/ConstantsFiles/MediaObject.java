package com.valsania.video.player.hd.ConstantsFiles;

/**
 * One media file of the media store: its path and its kind.
 */
public class MediaObject {
    private final String path;
    private final MediaType mediaType;

    public MediaObject(String path, MediaType mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }
}
