/*
 * Home screen that handles taps on three entries: all videos, folders and rate the app. On Android
 * 6.0 and later, the two video entries check the storage permission and ask for it when it is
 * missing. When it is granted, they open the matching screen and then try to show an interstitial;
 * below 6.0 they open directly. Rate-us opens the store page for this package and falls back to a
 * web link when no app handles it. A banner and a single interstitial are set up in onCreate, and
 * the interstitial reloads after each close.
 */
package com.valsania.video.player.hd;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout nav_all_videos, nav_folders,  nav_rate_us, nav_wstatus;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private RelativeLayout ADD;

    public static int FILETYPEPOSITION = 0;
    public static String rateAppLink = "https://play.google.com/store/apps/details?id=com.example.videoplayer";
    /**
     * onRequestPermissionsResult matches this request code to recognise the storage request made
     * here.
     */
    private static final int REQUEST_CODE_STORAGE_PERMS = 303;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);
        MobileAds.initialize(this, getString(R.string.appIDbanner));

        //Add InterShow
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.adMobInter));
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
        if (isOnline()) {
            ADD.setVisibility(View.VISIBLE);
        } else {
            ADD.setVisibility(View.GONE);
        }

        nav_all_videos = findViewById(R.id.nav_all_videos);
        nav_folders = findViewById(R.id.nav_folders);
        nav_rate_us = findViewById(R.id.nav_rate_us);

        nav_rate_us.setOnClickListener(this);
        nav_all_videos.setOnClickListener(this);
        nav_folders.setOnClickListener(this);

        // nav_wstatus is never looked up, so it may still be null here
        if (nav_wstatus != null) {
            nav_wstatus.setOnClickListener(this);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_all_videos:
                // If permission is missing, only the dialog is shown. After granting, the user
                // must tap the entry again, because the permission result does not open any
                // screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasPermissions()) {
                        requestNecessaryPermissions();
                    } else {
                        startActivity(new Intent(MainMenuActivity.this, MainAllVideosFilesActivity.class));
                        showInterstitial();
                    }
                } else {
                    startActivity(new Intent(MainMenuActivity.this, MainAllVideosFilesActivity.class));
                    showInterstitial();
                }
                break;

            case R.id.nav_folders:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasPermissions()) {
                        requestNecessaryPermissions();
                    } else {
                        startActivity(new Intent(MainMenuActivity.this, MainFoldersActivity.class));
                        showInterstitial();
                    }
                } else {
                    startActivity(new Intent(MainMenuActivity.this, MainFoldersActivity.class));
                    showInterstitial();
                }
                break;

            case R.id.nav_rate_us:

                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_DOCUMENT with MULTIPLE_TASK opens the store page as a separate task.
                // NO_HISTORY keeps it off the back stack once the user leaves it.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no activity accepts the market link, ActivityNotFoundException is caught and
                // rateAppLink is opened instead. If the web link also has no handler, that second
                // exception is not caught.
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(rateAppLink)));
                }
                break;


        }
    }


    /**
     * Returns true only if every permission in the list is granted to this process or its caller.
     * The list holds just WRITE_EXTERNAL_STORAGE and must match the one in
     * requestNecessaryPermissions.
     */
    @SuppressLint("WrongConstant")
    private boolean hasPermissions() {
        String[] PERMS_INITIAL = {WRITE_EXTERNAL_STORAGE,};
        for (String perms : PERMS_INITIAL) {
            if (checkCallingOrSelfPermission(perms) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Asks for the same single permission under REQUEST_CODE_STORAGE_PERMS. The version guard
     * avoids calling requestPermissions, which exists from API 23, on older devices.
     */
    private void requestNecessaryPermissions() {
        String[] PERMS_INITIAL = {WRITE_EXTERNAL_STORAGE,};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMS_INITIAL, REQUEST_CODE_STORAGE_PERMS);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // allow starts true, so an unknown request code or an empty grantResults, as from a
        // cancelled dialog, is treated as allowed and nothing is shown.
        boolean allow = true;
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_PERMS:
                // Every result must be granted, and one denial makes allow false for good. For
                // example, {GRANTED, DENIED} gives true, then false.
                for (int res : grantResults) {
                    allow = allow && (res == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                break;
        }
        if (!allow) {
            // user has denied this permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The toast appears only while the system would still show a rationale, such as
                // after a plain denial. Once the user has chosen not to be asked again, this
                // returns false and nothing is shown.
                if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(MainMenuActivity.this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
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
     * Same check as the folder screen: false when there is no active network, otherwise true if it
     * is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
