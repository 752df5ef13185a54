/*
 * Shows one bundled PDF asset, chosen by the title passed in the launching intent, and puts that
 * title in the toolbar. It also lets the user toggle a bookmark for that title. Bookmarks live in
 * the "favs" shared preferences, keyed by title with the save time as the value, and the
 * favourites list reads them back from there. Leaving through either back path reports RESULT_CODE
 * to the caller.
 */
package com.pririra.precious;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.pririra.precious.view.CustomFontTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PDFviewer extends AppCompatActivity {
    public static final int RESULT_CODE = 1;
    public static final String FAVS = "favs";
    private ImageView bmark;
    private SharedPreferences preferences;
    private PDFView pdfView;
    /**
     * Set in onCreate and reused to rebuild the asset path and the bookmark key, so both always
     * match the title shown in the toolbar.
     */
    String title;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape reloads the document; the reload zooms so the page width
        // fills the view, then scrolls back to the top-left corner of the first page.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String assetName = "pdf/" + title + ".pdf";
            pdfView.fromAsset(assetName).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    pdfView.zoomTo(pdfView.getWidth() / pdfView.getOptimalPageWidth());
                    pdfView.moveTo(0, 0);
                }
            }).load();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        pdfView = findViewById(R.id.pdfView);
        pdfView.fitToWidth();

        // The asset path is built straight from this title, so a title "Psalms" opens
        // "pdf/Psalms.pdf"; titles must match asset file names exactly.
        title = getIntent().getStringExtra("SELECTED_TITLE");
        String assetName = "pdf/" + title + ".pdf";

        CustomFontTextView v = findViewById(R.id.toolbar_chapter_title);
        v.setText(title);
        pdfView.fromAsset(assetName).load();
        bmark = findViewById(R.id.iv_bookmark);
        //Load Locally Saved Bookmarks
        preferences = getSharedPreferences(FAVS, MODE_PRIVATE);
        // Only the presence of the key matters here, so the icon starts marked whenever any value
        // is stored for this title.
        if (preferences.contains(title)) {
            bmark.setImageDrawable(getDrawable(R.drawable.ic_marked));
        }
    }

    /**
     * Gives the same result as the system back button, so the caller sees one outcome however the
     * viewer is closed.
     */
    public void goBack(View view) {
        setResult(RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CODE);
        finish();
    }

    //Save Bookmark to List, or remove it if already saved
    public void addBookmark(View v) {
        Date date = Calendar.getInstance().getTime();
        // Stored as day/month/year followed by 24-hour time; the favourites list shows this string
        // as the save date.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String b_date = dateFormat.format(date);
        // Toggles the bookmark: a missing key is added with the current time and the icon is set
        // to marked; an existing key is removed and the icon is reset. commit writes
        // synchronously, so the favourites list sees the change when it is shown again.
        if (!preferences.contains(title)) {
            preferences.edit().putString(title, b_date).commit();
            bmark.setImageDrawable(getDrawable(R.drawable.ic_marked));

        } else {
            preferences.edit().remove(title).commit();
            bmark.setImageDrawable(getDrawable(R.drawable.ic_bookmark));

        }

    }
}
