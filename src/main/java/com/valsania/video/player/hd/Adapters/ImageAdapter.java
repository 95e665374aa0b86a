/*
 * Shows a list of MediaObject as one-line rows, each holding only the last segment of the video's
 * path, so /sdcard/Movies/d.mp4 reads d.mp4.
 */
package com.valsania.video.player.hd.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valsania.video.player.hd.ConstantsFiles.MediaObject;

import java.io.File;
import java.util.List;

/**
 * A row per video, showing its file name.
 */
public class ImageAdapter extends ArrayAdapter<MediaObject> {

    public ImageAdapter(Context context, List<MediaObject> videos) {
        super(context, android.R.layout.simple_list_item_1, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and puts the item's toString in it. The next
        // line then overwrites that text with the file name.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(new File(getItem(position).getPath()).getName());
        return row;
    }
}
