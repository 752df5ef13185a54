/*
 * Opens PDFviewer with a SELECTED_TITLE extra and checks the toolbar title, the loaded PDF, the
 * bookmark toggle stored in the FAVS preferences, both back paths and the response to orientation
 * changes. PDFView state with no getter (pageCount, zoom, x, y) is read by field name through
 * ReflectionHelpers, so renaming those fields breaks these tests.
 */
package com.pririra.precious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.pririra.precious.model.PrayerTopic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PDFviewerTest {

    /**
     * Builds the same intent a tapped list row sends and runs the activity up to resumed.
     */
    static ActivityController<PDFviewer> open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFviewer.class)
                .putExtra("SELECTED_TITLE", title);
        return Robolectric.buildActivity(PDFviewer.class, intent).setup();
    }

    /**
     * Returns the resource id the bookmark drawable was created from, which tells ic_bookmark (not
     * saved) apart from ic_marked (saved).
     */
    private static int shownIcon(PDFviewer activity) {
        ImageView bookmark = activity.findViewById(R.id.iv_bookmark);
        return shadowOf(bookmark.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads a private field by name. It throws if the field is missing or is not a Float.
     */
    private static float field(PDFView pdfView, String name) {
        return ReflectionHelpers.<Float>getField(pdfView, name);
    }

    @Test
    public void everyTopicOpensItsTitleAndPdf() {
        // Every topic title must map to a PDF asset that loads with exactly one page.
        for (PrayerTopic topic : PrayerTopic.getAllTopics()) {
            PDFviewer activity = open(topic.getTitle()).get();
            assertEquals(topic.getTitle(),
                    ((TextView) activity.findViewById(R.id.toolbar_chapter_title)).getText().toString());
            assertEquals(1, ReflectionHelpers.<Integer>getField(activity.findViewById(R.id.pdfView), "pageCount").intValue());
        }
    }

    @Test
    public void bookmarkTogglesTheFavourite() {
        PDFviewer activity = open("Praising Allah").get();
        SharedPreferences favs = activity.getSharedPreferences(PDFviewer.FAVS, Context.MODE_PRIVATE);
        assertEquals(R.drawable.ic_bookmark, shownIcon(activity));

        activity.findViewById(R.id.iv_bookmark).performClick();
        // The saved value is a timestamp of two-digit day and month, four-digit year and two-digit
        // hours and minutes. This is the shape FavFragmentTest seeds.
        assertTrue(favs.getString("Praising Allah", "").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertEquals(R.drawable.ic_marked, shownIcon(activity));
        // A second viewer for the same title must read the saved state when it starts, instead of
        // relying on the first instance.
        assertEquals(R.drawable.ic_marked, shownIcon(open("Praising Allah").get()));

        activity.findViewById(R.id.iv_bookmark).performClick();
        // The second click deletes the key outright instead of storing an empty value.
        assertFalse(favs.contains("Praising Allah"));
        assertEquals(R.drawable.ic_bookmark, shownIcon(activity));
    }

    @Test
    public void backControlAndBackKeyLeaveWithResultCode() {
        PDFviewer activity = open("Introduction").get();
        // The back control is taken as the first child of the title's parent. If the toolbar
        // layout puts another view first, this click hits that view instead.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.toolbar_chapter_title).getParent();
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        // Both exits set PDFviewer.RESULT_CODE before finishing, so a caller can tell a return
        // from the viewer apart from other results.
        assertEquals(PDFviewer.RESULT_CODE, shadowOf(activity).getResultCode());

        activity = open("Introduction").get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(PDFviewer.RESULT_CODE, shadowOf(activity).getResultCode());
    }

    @Test
    public void landscapeReloadsFittedToWidthAndPortraitDoesNot() {
        ActivityController<PDFviewer> controller = open("References");
        PDFviewer activity = controller.get();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        // Zoom and offset are moved away from their defaults, so the test can detect a reset.
        pdfView.zoomTo(3f);
        pdfView.moveTo(5f, 5f);

        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // The same instance survives the change, so the activity handles the configuration itself
        // instead of being recreated.
        assertSame(activity, controller.get());
        assertTrue(pdfView.getWidth() > 0);
        // Fitting to width sets zoom to the view width divided by the fitted page width. For
        // example, a 480-pixel view with a page fitted to 240 gives zoom 2, and the offset returns
        // to 0,0.
        assertEquals(pdfView.getWidth() / pdfView.getOptimalPageWidth(), field(pdfView, "zoom"), 1e-6f);
        assertEquals(0f, field(pdfView, "x"), 0f);
        assertEquals(0f, field(pdfView, "y"), 0f);

        pdfView.zoomTo(3f);
        config = new Configuration(config);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertSame(activity, controller.get());
        // Turning back to portrait leaves the zoom set just before at 3, so only landscape refits
        // the page.
        assertEquals(3f, field(pdfView, "zoom"), 0f);
    }
}
