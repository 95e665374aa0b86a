/*
 * Robolectric tests of the home screen. Each entry is judged by the intent its click starts. The
 * two list entries open only with storage permission. A denial shows a toast only when a rationale
 * applies. Rate us falls back from the store link to the web link. The ad container hides when
 * offline. Permissions are granted on the application before the activity is built.
 */
package com.valsania.video.player.hd;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * Builds a new activity through create, start and resume, so each loop pass begins in a fresh
     * state.
     */
    private MainMenuActivity start() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * Granting on the application shadow covers any activity built afterwards. Tests that skip
     * this run with the permission not granted.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void allVideosListsEveryVideoNewestFirst() {
        // Uses the same seven videos as the folder tests. The order below is by date taken,
        // descending: x 500, d 400, b 300, c 200, a 100, e 50, f 20.
        MainFoldersActivityTest.fillMediaStore();
        grantStorage();
        MainMenuActivity home = start();
        home.findViewById(R.id.nav_all_videos).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainAllVideosFilesActivity.class.getName(), next.getComponent().getClassName());
        MainAllVideosFilesActivity videos = Robolectric.buildActivity(MainAllVideosFilesActivity.class, next).setup().get();
        assertEquals(Arrays.asList("x.mp4", "d.mp4", "b.mp4", "c.mp4", "a.mp4", "e.mp4", "f.mp4"),
                MainFoldersActivityTest.rows(videos.findViewById(R.id.listview_files)));
    }

    @Test
    public void foldersOpensWithPermission() {
        grantStorage();
        MainMenuActivity home = start();
        home.findViewById(R.id.nav_folders).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainFoldersActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutPermissionNoListOpensAndStorageIsAskedFor() {
        // Both list entries are checked the same way, each on a new activity with no permission
        // granted.
        for (int entry : new int[]{R.id.nav_all_videos, R.id.nav_folders}) {
            MainMenuActivity home = start();
            home.findViewById(entry).performClick();

            // The system's permission dialog is the only screen that opens.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
            // getNextStartedActivity takes intents off a queue, so null on the second call proves
            // no list screen followed the dialog.
            assertNull(shadowOf(home).getNextStartedActivity());
            ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // The same code, 303, is what the toast test passes back to
            // onRequestPermissionsResult.
            assertEquals(303, request.requestCode);
        }
    }

    @Test
    public void deniedToastShowsOnlyForADenialWithRationale() {
        // Three results in turn. A grant and a plain denial leave no toast. Only a denial with a
        // rationale to show makes one, so the null checks must come before the rationale is
        // switched on.
        MainMenuActivity home = start();
        String[] storage = {WRITE_EXTERNAL_STORAGE};

        home.onRequestPermissionsResult(303, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());

        home.onRequestPermissionsResult(303, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getLatestToast());

        // From here on, shouldShowRequestPermissionRationale returns true for storage.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        home.onRequestPermissionsResult(303, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUsOpensTheStoreOrElseTheWebLink() {
        MainMenuActivity home = start();
        home.findViewById(R.id.nav_rate_us).performClick();
        // Robolectric records any started intent without checking for a handler, so the store
        // intent counts as started.
        assertEquals(Uri.parse("market://details?id=com.valsania.video.player.hd"),
                shadowOf(home).getNextStartedActivity().getData());

        // Nothing handles market: here, only the web link.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(MainMenuActivity.rateAppLink));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, only intents that resolve can start, and only the web link has
        // a handler here, so the second tap must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.nav_rate_us).performClick();
        assertEquals(Uri.parse(MainMenuActivity.rateAppLink), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void offlineTheAdContainerIsGone() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, so the container must
        // then be GONE.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertEquals(View.GONE, start().findViewById(R.id.ADD).getVisibility());
    }
}
