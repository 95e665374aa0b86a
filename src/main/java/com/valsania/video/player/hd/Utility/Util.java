package com.valsania.video.player.hd.Utility;

import com.valsania.video.player.hd.ConstantsFiles.MediaObject;

import java.util.ArrayList;

public class Util {
    /**
     * The videos handed from one screen to the next, set just before the next screen starts.
     */
    public static ArrayList<MediaObject> generalData = new ArrayList<>();
}
