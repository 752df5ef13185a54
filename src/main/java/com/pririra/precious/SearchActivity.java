/*
 * Runs a live search over prayer topics. Every edit of the search box refilters the topics,
 * refreshes the result list and updates the result count, and tapping a result opens that topic in
 * the PDF viewer. The filtered list is the one object shared by the adapter, the text watcher and
 * the click handler, so it is changed in place rather than replaced.
 */
package com.pririra.precious;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pririra.precious.adapters.PrayerListArrayAdapter;
import com.pririra.precious.model.PrayerTopic;
import com.pririra.precious.util.PrayerItemClickListener;
import com.pririra.precious.view.CustomFontEditText;
import com.pririra.precious.view.CustomFontTextView;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements PrayerItemClickListener{
    /**
     * The adapter holds this list by reference, so reassigning the field would leave the adapter
     * showing the old list.
     */
    ArrayList<PrayerTopic> filtered;
    ListView lstView;
    CustomFontTextView search_result_count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        //initialize our filtered results list
        filtered = new ArrayList<PrayerTopic>();

        //find our search_result_count View
        search_result_count = findViewById(R.id.search_result_count);

        //set on click listener to our cancel button
        CustomFontTextView btnCancel = findViewById(R.id.btn_cancel_search);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //find our search listview
        lstView = findViewById(R.id.search_listview);

        //instantiate our adapter with our array list
        final PrayerListArrayAdapter adapter = new PrayerListArrayAdapter(this,R.layout.search_item,filtered,this);
        //update our UI
        lstView.setAdapter(adapter);

        //find our CustomFontEditText search widget
       CustomFontEditText searchContent = findViewById(R.id.search_text);
        //add text watchet to search
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //leave blank
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //leave blank
            }

            @Override
            public void afterTextChanged(Editable s) {
                //listen to text changes
                String search = s.toString();
                if (search!=null){
                 //filter our out topics to topics containing the search outcome
                 filtered.clear();
                 filtered.addAll(PrayerTopic.filter(search.toLowerCase()));
                 adapter.notifyDataSetChanged();
                 Log.d("SEARCH_TAG", "dataset updates");
                 //update our result count.
                 search_result_count.setText("Search Results ( "+filtered.size()+" Results )");
                }
            }
        });

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the current filtered list, which matches what is on
                    // screen because the adapter draws from that same list.
                    Intent intent = new Intent(SearchActivity.this, PDFviewer.class);
                    intent.putExtra("SELECTED_TITLE", filtered.get(position).getTitle());
                    startActivity(intent);
            }
        });
    }

    /**
     * Does nothing, so a remove tap reported by the adapter from a search row has no effect.
     */
    @Override
    public void tapItem(int position, View v, boolean remove) {

    }
}
