/*
 * Drives the favourites list through Robolectric. Each test seeds the preferences file named by
 * PDFviewer.FAVS with title-to-timestamp entries, sets up MainActivity and reads rows through the
 * ListFragment at R.id.fav_list. The tests check how a stored timestamp is displayed, that tapping
 * a row starts PDFviewer with SELECTED_TITLE, and that the list is rebuilt when the activity
 * returns to the foreground. They also check that removing a row clears the preference at once but
 * drops the row only after a delay.
 */
package com.pririra.precious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavFragmentTest {

    /**
     * Opens the same preferences file the app stores favourites in. The tests write with commit(),
     * so each write has finished before the next line reads it.
     */
    private static SharedPreferences favs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PDFviewer.FAVS, Context.MODE_PRIVATE);
    }

    /**
     * Looks the fragment up again on each call, so a test reads the list's current adapter after
     * lifecycle changes instead of a stale one.
     */
    private static ListView favList(MainActivity activity) {
        return ((ListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fav_list)).getListView();
    }

    @Test
    public void bookmarksAreListedOpenedAndRebuiltOnReturn() {
        // Seeded before setup(), so the fragment's first load already sees the entry.
        favs().edit().putString("Sleep Supplications", "01/02/2026 10:30").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = favList(controller.get());

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sleep Supplications", MainActivityTest.text(row, R.id.prayer_item_title));
        // The stored value's single space between date and time is shown as " at ".
        assertEquals("01/02/2026 at 10:30", MainActivityTest.text(row, R.id.fav_prayer_item_save_date));

        // Goes through the list's item click listener with position 0, which must start the viewer
        // for that row's title.
        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PDFviewer.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sleep Supplications", opened.getStringExtra("SELECTED_TITLE"));

        // Added while the activity is already showing the list. Only the stop-and-restart cycle
        // below can make it appear, so the count of 2 proves the list is reloaded on return.
        favs().edit().putString("Introduction", "03/04/2026 08:15").commit();
        controller.pause().stop().restart().start().resume();
        list = favList(controller.get());
        assertEquals(2, list.getAdapter().getCount());
        // The newer entry is the first row, so row order is not the order in which favourites were
        // saved.
        assertEquals("Introduction", MainActivityTest.text(
                list.getAdapter().getView(0, null, list), R.id.prayer_item_title));
    }

    @Test
    public void removeDropsThePreferenceAtOnceAndTheRowAfterTheDelay() {
        favs().edit().putString("References", "01/02/2026 10:30").commit();
        ListView list = favList(Robolectric.setupActivity(MainActivity.class));

        // Clicks the remove control inside a freshly built row view, not the row itself, so no
        // item click (and no viewer) is triggered.
        list.getAdapter().getView(0, null, list).findViewById(R.id.prayer_item_remove).performClick();
        assertFalse(favs().contains("References"));
        // The adapter still holds the row right after the click, even though the preference is
        // already gone.
        assertEquals(1, list.getAdapter().getCount());

        // Advances the main looper by 100 ms so the delayed removal runs; the test therefore
        // requires that delay to be at most 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tappingRemoveTwiceWithinTheDelayDropsOnlyThatRow() {
        favs().edit().putString("Introduction", "01/02/2026 10:30")
                .putString("References", "03/04/2026 08:15").commit();
        ListView list = favList(Robolectric.setupActivity(MainActivity.class));

        // Both clicks hit the same row view. The second click lands inside the delay, before the
        // first removal has run.
        View remove = list.getAdapter().getView(0, null, list).findViewById(R.id.prayer_item_remove);
        remove.performClick();
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // One row is left, not zero, so the repeated tap did not also remove the row that would
        // have moved into position 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("References", MainActivityTest.text(
                list.getAdapter().getView(0, null, list), R.id.prayer_item_title));
    }
}
