/*
 * Screen that lists every video in the media store. It queries the store sorted by date taken,
 * descending, turns each row's path into a MediaObject through Utils.extractMediaList, and shows
 * the paths with ImageAdapter.
 */
package com.valsania.video.player.hd;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valsania.video.player.hd.Adapters.ImageAdapter;
import com.valsania.video.player.hd.ConstantsFiles.MediaType;
import com.valsania.video.player.hd.Utility.Utils;

/**
 * Lists every video of the media store, newest first.
 */
public class MainAllVideosFilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);

        // A null projection returns every column, so extractMediaList can find the data column.
        // The DESC sort is what puts the newest video first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");
        ListView listView = findViewById(R.id.listview_files);
        listView.setAdapter(new ImageAdapter(this, Utils.extractMediaList(cursor, MediaType.VIDEO)));
        // The cursor can be closed straight away because extractMediaList has already copied each
        // path into the list.
        cursor.close();
    }
}
