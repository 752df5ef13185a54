/*
 * Shows the home list of all prayer topics, each row with a two-digit index, a title and a count,
 * and tapping a row opens that title in the PDF viewer. The topic list is loaded once in onCreate.
 * The adapter and click listener are attached in onActivityCreated, once the list view exists.
 */
package com.pririra.precious.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pririra.precious.PDFviewer;
import com.pririra.precious.R;
import com.pririra.precious.model.PrayerTopic;
import com.pririra.precious.view.CustomFontTextView;

import java.util.List;

public class HomeFragment extends ListFragment {
    private List<PrayerTopic> prayerItems;
    /**
     * The intent extra key that PDFviewer reads to find the title to open.
     */
    public static final String SELECTED_TITLE = "SELECTED_TITLE";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, so the adapter and the click handler both index this same
        // list.
        prayerItems = PrayerTopic.getAllTopics();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView because getListView needs the inflated layout to be
        // in place.
        MyArrayAdapter adapter = new MyArrayAdapter(getActivity(),R.layout.prayer_list_item,prayerItems);
        setListAdapter(adapter);
        // The position maps directly into prayerItems because the adapter draws from that same
        // list.
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PDFviewer.class);
                intent.putExtra(SELECTED_TITLE,prayerItems.get(position).getTitle());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * A plain adapter with no view holder, so each bind looks up the three row views again.
     */
    class MyArrayAdapter extends ArrayAdapter<PrayerTopic> {
        private Context mContext;
        private int mResource;
        private List<PrayerTopic> mItems;

        public MyArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<PrayerTopic> prayerItems) {
            super(context, resource, prayerItems);
            this.mContext = context;
            this.mResource = resource;
            this.mItems = prayerItems;
        }

        @Nullable
        @Override
        public PrayerTopic getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public int getCount() {
            return mItems!=null ? mItems.size() : 0;
        }

        @Override
        public int getPosition(@Nullable PrayerTopic item) {
            return mItems.indexOf(item);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Only new rows are inflated; recycled rows are fully rebound below, so no stale text
            // remains.
            if(convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(mResource, parent, false);
            }
            CustomFontTextView index = convertView.findViewById(R.id.prayer_item_index);
            CustomFontTextView title = convertView.findViewById(R.id.prayer_item_title);
            TextView count = convertView.findViewById(R.id.prayer_item_count);

            PrayerTopic item = mItems.get(position);
            // Pads single-digit indexes to two characters: index 7 shows "07" and index 12 shows
            // "12".
            if(item.getIndex()<10){
                index.setText("0"+String.valueOf(item.getIndex()));
            }else
            index.setText(String.valueOf(item.getIndex()));
            title.setText(item.getTitle());
            // The count is an int, so it is converted to text first; passing an int to setText
            // would be read as a string resource id.
            count.setText(String.valueOf(item.getCount()));
            return convertView;
        }
    }
}
