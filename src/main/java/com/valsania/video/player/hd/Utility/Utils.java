package com.valsania.video.player.hd.Utility;

import android.database.Cursor;
import android.provider.MediaStore;

import com.valsania.video.player.hd.ConstantsFiles.MediaObject;
import com.valsania.video.player.hd.ConstantsFiles.MediaType;

import java.util.ArrayList;

public class Utils {

    /**
     * One MediaObject per cursor row, in the cursor's order. The cursor is read from its start
     * and is not closed.
     */
    public static ArrayList<MediaObject> extractMediaList(Cursor cursor, MediaType mediaType) {
        ArrayList<MediaObject> mediaList = new ArrayList<>();
        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (cursor.moveToFirst()) {
            do {
                mediaList.add(new MediaObject(cursor.getString(dataColumn), mediaType));
            } while (cursor.moveToNext());
        }
        return mediaList;
    }
}
