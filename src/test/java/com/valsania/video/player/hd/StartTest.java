/*
 * Boots the app as the launcher would. It checks that the Application is MultiDexClass, builds
 * whatever activity the package's launch intent names, and asserts its three entry labels and its
 * ad banner. Because the activity class comes from the intent, the test follows the manifest's
 * launcher entry rather than a fixed class.
 */
package com.valsania.video.player.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mediastore.MediaStoreProvider;

/** Starts the app as the host does: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheHomeScreenWithItsEntriesAndAdBanner() throws Exception {
        // The host's media store, for the screens behind the home screen.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MultiDexClass);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName with asSubclass turns the intent's class name into a buildable activity.
        // It throws ClassCastException if the class is not an Activity.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertEquals("All videos", label(home, R.id.nav_all_videos));
        assertEquals("Folders", label(home, R.id.nav_folders));
        assertEquals("Rate us", label(home, R.id.nav_rate_us));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ADD).getVisibility());
        // The banner must be the first child of the ad container.
        assertTrue(((ViewGroup) home.findViewById(R.id.ADD)).getChildAt(0) instanceof AdView);
    }

    /**
     * Reads the text of the entry's first child, so each entry's layout must put its TextView
     * first.
     */
    private static CharSequence label(Activity activity, int entry) {
        return ((TextView) ((ViewGroup) activity.findViewById(entry)).getChildAt(0)).getText();
    }
}
