/*
 * Robolectric tests of the folder screen against an in-memory media store filled with seven
 * videos. They check the folder rows and their counts, the refresh, handing a folder's videos to
 * MainFolderFilesActivity through Util.generalData, and the ad banner. fillMediaStore and rows are
 * shared with MainMenuActivityTest. The store must be filled before the activity is built, because
 * the rows are checked straight after setup.
 */
package com.valsania.video.player.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.valsania.video.player.hd.ConstantsFiles.MediaObject;
import com.valsania.video.player.hd.Utility.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainFoldersActivityTest {

    /** Two folders named Camera, one named Movies, and the newest video in a bucket with no name. */
    static void fillMediaStore() {
        // Registers the provider under the media authority, so each ContentResolver call in the
        // test reaches it. It must run before the inserts.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Bucket ids 1 and 4 both carry the name Camera, so a grouping by name merges them. By
        // date taken, the order is x 500, d 400, b 300, c 200, a 100, e 50, f 20.
        insert("/sdcard/DCIM/Camera/a.mp4", 1, "Camera", 100);
        insert("/sdcard/DCIM/Camera/b.mp4", 1, "Camera", 300);
        insert("/sdcard/Movies/c.mp4", 2, "Movies", 200);
        insert("/sdcard/Movies/d.mp4", 2, "Movies", 400);
        insert("/sdcard/Movies/e.mp4", 2, "Movies", 50);
        // This is the newest video of all, yet its bucket has a null name, and the expected folder
        // rows leave it out.
        insert("/sdcard/x.mp4", 3, null, 500);
        insert("/sdcard/Download/Camera/f.mp4", 4, "Camera", 20);
    }

    /**
     * Each column key is a MediaStore constant naming one of the provider's table columns, so each
     * value lands in its matching column.
     */
    private static void insert(String path, long bucketId, String bucket, long dateTaken) {
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DATA, path);
        video.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        video.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket);
        video.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
    }

    /** What each row of the list shows, its lines joined by a space. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView second = row.findViewById(android.R.id.text2);
            String text = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
            rows.add(second == null ? text : text + " " + second.getText());
        }
        return rows;
    }

    private MainFoldersActivity folders;
    private ListView list;

    @Before
    public void setUp() {
        fillMediaStore();
        // setup takes the activity through create, start and resume, so the list is already filled
        // when the tests read it.
        folders = Robolectric.buildActivity(MainFoldersActivity.class).setup().get();
        list = folders.findViewById(R.id.listview_folders);
    }

    /**
     * The expected order follows each folder's newest date: Movies 400, Camera bucket 1 300,
     * Camera bucket 4 20. Camera counts a, b and f, which makes 3.
     */
    @Test
    public void listsNamedFoldersWithCountsNewestFirstAndBackCloses() {
        Toolbar toolbar = folders.findViewById(R.id.toolbarFolder);
        assertEquals("Folders", toolbar.getTitle());
        // Counts go by folder name, so both Camera folders count all three Camera videos.
        assertEquals(Arrays.asList("Movies 3", "Camera 3", "Camera 3"), rows(list));

        // Clicks the toolbar's second child and expects the screen to finish, so the test depends
        // on the toolbar's child order.
        toolbar.getChildAt(1).performClick();
        assertTrue(folders.isFinishing());
    }

    @Test
    public void pullToRefreshEmptiesThenReloadsEachFolderOnce() throws Exception {
        SwipeRefreshLayout refresh = folders.findViewById(R.id.refreshlayout);
        // A pull sets the spinner going and calls the listener at the end of an animation that
        // Robolectric never draws, so the test does both steps itself.
        refresh.setRefreshing(true);
        // The listener is read from the private field mListener by reflection. A rename inside
        // SwipeRefreshLayout would make this throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The list is empty right after onRefresh, before any reload has run.
        assertEquals(0, list.getAdapter().getCount());

        // Advancing the main looper by a second runs the posted reload. Afterwards each folder
        // shows once, not doubled, and the spinner has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList("Movies 3", "Camera 3", "Camera 3"), rows(list));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void openingAFolderHandsOnItsVideosNewestFirst() {
        // Position 0 is the Movies row, the named folder with the newest video.
        shadowOf(list).performItemClick(0);

        Intent next = shadowOf(folders).getNextStartedActivity();
        assertEquals(MainFolderFilesActivity.class.getName(), next.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        for (MediaObject video : Util.generalData) {
            paths.add(video.getPath());
        }
        // Movies, newest first: d 400, c 200, e 50.
        assertEquals(Arrays.asList("/sdcard/Movies/d.mp4", "/sdcard/Movies/c.mp4", "/sdcard/Movies/e.mp4"), paths);
        // Built with the same intent, the file screen reads Util.generalData and shows the same
        // three names.
        MainFolderFilesActivity files = Robolectric.buildActivity(MainFolderFilesActivity.class, next).setup().get();
        assertEquals(Arrays.asList("d.mp4", "c.mp4", "e.mp4"), rows(files.findViewById(R.id.listview_files)));
    }

    @Test
    public void adsRunThroughTheStandInAndNeverStandInTheWay() {
        assertEquals(View.VISIBLE, folders.findViewById(R.id.ADD).getVisibility());
        assertTrue(folders.findViewById(R.id.adView) instanceof AdView);
        // Tapping twice checks that every tap, not only the first, starts the file screen.
        for (int tap = 0; tap < 2; tap++) {
            shadowOf(list).performItemClick(1);
            assertEquals(MainFolderFilesActivity.class.getName(),
                    shadowOf(folders).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
