/*
 * Backs a list of video folders. setData swaps in a new list of GalleryPhotoAlbum and has the list
 * redraw. getView fills the platform's two-line row with the folder's bucket name on top and its
 * total count below, and reuses a row the list hands back.
 */
package com.valsania.video.player.hd.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per folder: its name, and under it its video count.
 */
public class GalleryAlbumAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before setData is first called. setData keeps the
     * caller's list itself, so later changes to that list show only after another
     * notifyDataSetChanged.
     */
    private ArrayList<GalleryPhotoAlbum> albums = new ArrayList<>();

    public GalleryAlbumAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<GalleryPhotoAlbum> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different folder once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is handed back for reuse.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        GalleryPhotoAlbum album = albums.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(album.getBucketName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(String.valueOf(album.getTotalCount()));
        return convertView;
    }
}
