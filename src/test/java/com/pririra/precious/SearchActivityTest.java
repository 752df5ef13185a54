/*
 * Types into the search field and checks the result count line, the filtered rows and the intent a
 * tapped result sends, then checks that the cancel control finishes the activity.
 */
package com.pririra.precious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typedTextWithCapitalsFindsTopicsAndOpensOne() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        ListView results = activity.findViewById(R.id.search_listview);

        ((EditText) activity.findViewById(R.id.search_text)).setText("Allah");
        // Setting the text filters at once, with no looper idling. Here "Allah" matches 4 titles,
        // and the count is shown inside "( 4 Results )".
        assertEquals("Search Results ( 4 Results )",
                ((TextView) activity.findViewById(R.id.search_result_count)).getText().toString());
        assertEquals(4, results.getAdapter().getCount());
        assertEquals("Praising Allah", MainActivityTest.text(
                results.getAdapter().getView(0, null, results), R.id.prayer_item_title));

        ((EditText) activity.findViewById(R.id.search_text)).setText("Sleep");
        // "Sleep" finds a title that was not among the four previous results, so each new text
        // filters all topics again.
        assertEquals(1, results.getAdapter().getCount());
        // Position 0 of the filtered list must open the filtered topic, not the first topic
        // overall.
        results.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFviewer.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sleep Supplications", opened.getStringExtra("SELECTED_TITLE"));
    }

    @Test
    public void cancelFinishes() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // The cancel control only has to finish the activity; no result code is checked here.
        activity.findViewById(R.id.btn_cancel_search).performClick();
        assertTrue(activity.isFinishing());
    }
}
