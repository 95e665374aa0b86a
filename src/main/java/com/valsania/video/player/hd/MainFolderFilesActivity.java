/*
 * Screen that shows whatever videos the static Util.generalData holds when it is created, with no
 * query of its own. The caller must fill that list before starting the screen.
 */
package com.valsania.video.player.hd;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valsania.video.player.hd.Adapters.ImageAdapter;
import com.valsania.video.player.hd.Utility.Util;

/**
 * Lists the videos of one folder, as MainFoldersActivity put them into Util.generalData.
 */
public class MainFolderFilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);

        ListView listView = findViewById(R.id.listview_files);
        // The adapter is given the shared list itself. An empty generalData gives an empty screen.
        listView.setAdapter(new ImageAdapter(this, Util.generalData));
    }
}
