/*
 * Lists the device's video folders, one row per storage bucket with a file path and a video count,
 * and opens a folder's videos in a second screen when a row is tapped. onCreate sets up the
 * toolbar, the banner and the interstitial, then calls getVideoList. getVideoList queries
 * MediaStore, appends rows to arrayListAlbums and hands the list to setData, which binds the list
 * adapter. A pull-to-refresh clears the list and reruns getVideoList after a one-second delay. A
 * tap queries that bucket's videos, places them in the static Util.generalData, starts
 * MainFolderFilesActivity and then tries to show the interstitial.
 */
package com.valsania.video.player.hd;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valsania.video.player.hd.Adapters.GalleryAlbumAdapter;
import com.valsania.video.player.hd.Adapters.GalleryPhotoAlbum;
import com.valsania.video.player.hd.Adapters.ImageAdapter;
import com.valsania.video.player.hd.ConstantsFiles.MediaObject;
import com.valsania.video.player.hd.ConstantsFiles.MediaType;
import com.valsania.video.player.hd.Utility.Util;
import com.valsania.video.player.hd.Utility.Utils;

import java.util.ArrayList;

public class MainFoldersActivity extends AppCompatActivity implements AdapterView.OnItemClickListener  {
    private boolean isImage = true;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private RelativeLayout ADD;
    private ListView lvPhotoAlbum;
    /**
     * Backing list for the folder rows. The same instance is cleared and refilled on each refresh
     * and given to the adapter, so a row position in onItemClick indexes straight into it.
     */
    private ArrayList<GalleryPhotoAlbum> arrayListAlbums;
    private GalleryAlbumAdapter galleryAlbumAdapter;
    private ImageAdapter mAdapter;
    /**
     * Videos of the last tapped folder, rebuilt on each successful tap and published through
     * Util.generalData.
     */
    private ArrayList<MediaObject> cursorData;
    private View adContainer;
    private Cursor mVideoCursor = null;
    SwipeRefreshLayout refreshLayout;
    int x = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folders);

        final Toolbar toolbar = findViewById(R.id.toolbarFolder);
        toolbar.setTitle(getString(R.string.folders));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back__24dp);
        setSupportActionBar(toolbar);

        MobileAds.initialize(this, getString(R.string.appIDbanner));

        //Add InterShow
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.adMobInter));
        // Reloading after each close means the next showInterstitial call can find an ad already
        // loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Create the adView.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ADD = findViewById(R.id.ADD);
        // The banner container takes space only while a network is connected or connecting.
        // Offline it is set to GONE, which also removes it from the layout.
        if (isOnline()) {
            ADD.setVisibility(View.VISIBLE);
        } else {
            ADD.setVisibility(View.GONE);
        }

        lvPhotoAlbum = findViewById(R.id.listview_folders);
        refreshLayout = findViewById(R.id.refreshlayout);
        arrayListAlbums = new ArrayList<>();

        // The first load runs on the main thread, and each folder found triggers one extra count
        // query in videoCountByAlbum.
        getVideoList();
        isImage = false;

        // A swipe does not reload at once. hideRefreshProgressBar empties the list first and
        // schedules the reload.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hideRefreshProgressBar();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                finish();
                return true;
        }
    }


    /**
     * Refresh handler. It empties the shared list and rebinds the adapter so the old rows
     * disappear, then reloads after one second if the spinner is running. Clearing first matters
     * because getVideoList only appends to arrayListAlbums. Without the clear, each refresh would
     * list every folder once more.
     */
    public void hideRefreshProgressBar() {

        arrayListAlbums.clear();
        if (galleryAlbumAdapter != null) {
            galleryAlbumAdapter.setData(arrayListAlbums);
            lvPhotoAlbum.setAdapter(galleryAlbumAdapter);
        }

        // It is called from onRefresh, where the spinner is already running. If the spinner were
        // not running, the list would stay empty and no reload would be scheduled.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            final int TIME_DELAY = 1000;
            // The Runnable runs on the main thread after TIME_DELAY ms (1000). It stops the
            // spinner and keeps the swipe gesture enabled for the next refresh.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                    getVideoList();
                    isImage = false;

                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(true);
                }
            }, TIME_DELAY);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Counts the videos whose bucket display name equals the given name by running a full query
     * and reading the cursor's row count. A folder named Camera holding 12 videos returns 12. Any
     * exception is printed and yields 0, including a null cursor, whose getCount throws. The match
     * is on display name, so two buckets with the same name are counted together.
     */
    private int videoCountByAlbum(String bucket_display_name) {
        try {
            Cursor mCursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucket_display_name}, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");

            // The count is read before close on both branches, and the cursor is closed before
            // returning.
            if (mCursor.getCount() > 0) {
                int count = mCursor.getCount();
                mCursor.close();
                return count;
            } else {
                mCursor.close();
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Builds one GalleryPhotoAlbum per folder from a grouped MediaStore query, then calls setData
     * to bind the list. Rows with a null or empty bucket name are skipped. Results are appended,
     * so callers must clear arrayListAlbums first when reloading.
     */
    private void getVideoList() {
        String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA};
        // Used inside MAX(...) below: with one row per bucket, folders sort by the date of their
        // newest video, latest first. The grouping keys 1 and 2 are the first two projected
        // columns, bucket id and display name.
        String orderBy = MediaStore.Video.Media.DATE_TAKEN;

        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // The selection closes the WHERE clause early so that one row per bucket is returned
        Cursor c = getApplicationContext().getContentResolver().query(
                queryUri,
                projection,
                "1) GROUP BY 1,(2",
                null,
                "MAX(" + orderBy + ") DESC");

        Log.v("ListingImages", " query count=" + c.getCount());

        // An empty result skips the loop. setData still runs but does nothing for zero albums.
        if (c.moveToFirst()) {
            String bucket;
            String date;
            String data;
            long bucketid;
            // Column indexes are looked up once, outside the loop, and reused for every row.
            int bucketColumn = c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = c.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int dataColumn = c.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketIdColumn = c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            do {
                // Get the field values
                bucket = c.getString(bucketColumn);
                date = c.getString(dateColumn);
                data = c.getString(dataColumn);
                bucketid = c.getInt(bucketIdColumn);
                if (bucket != null && bucket.length() > 0) {
                    GalleryPhotoAlbum photoAlbum = new GalleryPhotoAlbum();
                    photoAlbum.setBucketId(bucketid);
                    photoAlbum.setBucketName(bucket);
                    photoAlbum.setDateTaken(date);
                    photoAlbum.setData(data);
                    // This issues one extra query per folder, and the count is matched by display
                    // name, not by bucket id.
                    photoAlbum.setTotalCount(videoCountByAlbum(bucket));
                    arrayListAlbums.add(photoAlbum);
                    Log.v("ListingImages", " bucket=" + bucket + "  date_taken=" + date + "  _data=" + data + " bucket_id=" + bucketid);
                }
            } while (c.moveToNext());
        }
        c.close();
        setData();
    }

    /**
     * Binds arrayListAlbums to the list, creating the adapter on first use and reusing it
     * afterwards. With no albums it returns without touching the list. A refresh that finds
     * nothing therefore keeps the empty adapter set by hideRefreshProgressBar.
     */
    private void setData() {
        if (arrayListAlbums.size() > 0) {

            if (galleryAlbumAdapter == null) {
                galleryAlbumAdapter = new GalleryAlbumAdapter(getApplicationContext());
            } else {
                galleryAlbumAdapter.notifyDataSetChanged();

            }

            galleryAlbumAdapter.setData(arrayListAlbums);
            lvPhotoAlbum.setAdapter(galleryAlbumAdapter);
            // The click listener is attached here, so taps are handled only once at least one
            // folder has loaded.
            lvPhotoAlbum.setOnItemClickListener(this);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps directly into arrayListAlbums because the adapter holds that same list.
        GalleryPhotoAlbum item = arrayListAlbums.get(position);
        initVideoImages(item.getBucketName());
        // Called after the folder screen is started. If no ad is loaded yet, it only starts a new
        // load.
        showInterstitial();
    }


    /**
     * Queries every video in the named bucket, newest first, and converts the rows with
     * Utils.extractMediaList. Only when at least one row comes back does it store the list in the
     * static Util.generalData and start MainFolderFilesActivity. An empty folder opens nothing.
     * Any exception, such as from a null cursor, is printed and the tap has no effect.
     */
    private void initVideoImages(String bucket) {

        try {
            mVideoCursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucket}, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");

            if (mVideoCursor.getCount() > 0) {
                cursorData = new ArrayList<>();
                cursorData.addAll(Utils.extractMediaList(mVideoCursor, MediaType.VIDEO));

                Intent intent = new Intent(MainFoldersActivity.this, MainFolderFilesActivity.class);
                // Assigned before startActivity. The Intent carries no extras, so this static
                // field is the only handoff of the list shown here.
                Util.generalData = cursorData;
                startActivity(intent);
            }
            mVideoCursor.close();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }



    //InterstitialAd  InterstitialAd InterstitialAd
    private void requestNewInterstitial() {
        // Check if the ad is currently loading or is already loaded, and if so
        // don't load a new Ad. This check isn't strictly necessary, but it will
        // prevent unnecessary Ad requests.
        if (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise load again.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            requestNewInterstitial();
        }
    }


    /**
     * Returns true when the active network is connected or still connecting. When there is no
     * active network, getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}
