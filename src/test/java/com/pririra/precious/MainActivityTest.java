/*
 * Checks the launcher screen: the home list built from the topic data, the intent a tapped topic
 * sends, and the search control. The text() helper is package-visible and static so the other test
 * classes here can read row fields with it.
 */
package com.pririra.precious;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fails with an exception rather than returning empty text when the id is missing or is not a
     * TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListShowsEveryTopicAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView home = ((ListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.home_list)).getListView();

        // Expects 11 topics, with the index shown two digits wide: position 0 shows "01" and
        // position 10 shows "11".
        assertEquals(11, home.getAdapter().getCount());
        View first = home.getAdapter().getView(0, null, home);
        assertEquals("01", text(first, R.id.prayer_item_index));
        assertEquals("Introduction", text(first, R.id.prayer_item_title));
        assertEquals("8", text(first, R.id.prayer_item_count));
        View last = home.getAdapter().getView(10, null, home);
        assertEquals("11", text(last, R.id.prayer_item_index));
        assertEquals("References", text(last, R.id.prayer_item_title));

        // Passes a null row view, so the click listener must work from the position alone;
        // position 2 is the third topic.
        home.performItemClick(null, 2, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFviewer.class.getName(), opened.getComponent().getClassName());
        assertEquals("Peace And Blessings On Prophet Muhammad", opened.getStringExtra("SELECTED_TITLE"));
    }

    @Test
    public void searchControlOpensSearch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The click must start SearchActivity; the assert checks the component of the next intent
        // the activity sent.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
