package com.pririra.precious.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.pririra.precious.PDFviewer;
import com.pririra.precious.R;
import com.pririra.precious.adapters.PrayerListArrayAdapter;
import com.pririra.precious.model.PrayerTopic;
import com.pririra.precious.util.PrayerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bookmarked topics. The list is rebuilt on every onStart, so bookmarks changed in
 * PDFviewer appear when the user returns.
 */
public class FavFragment extends ListFragment implements PrayerItemClickListener{
    public static final String FAVFRAGMENT = "FAVFRAGMENT";
    //Fav Prayer Items
    private List<PrayerTopic> prayerItems;
    //Fav Array Adapter
    private PrayerListArrayAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initialize our prayerItems array
        this.prayerItems = new ArrayList<>();
    }

    /**
     * A topic counts as a favourite when the preference under its title holds a non-empty string.
     * That string is passed to setDateTime. Each call builds a new list and a new adapter.
     */
    public void getFavs() {
        //create a new instance of prayerItems
        prayerItems = new ArrayList<>();
        //get all our topics
        ArrayList<PrayerTopic> items = PrayerTopic.getAllTopics();
        //get sharedPreference
        SharedPreferences pref = getActivity().getSharedPreferences(PDFviewer.FAVS, Context.MODE_PRIVATE);
        //iterate through the topics
        for (PrayerTopic topic: items) {
            //check if item is a favorite
            if(!pref.getString(topic.getTitle(),"").isEmpty()){
                //set date to topic
            topic.setDateTime(pref.getString(topic.getTitle(),""));
            //add topic to favorite prayer items
            prayerItems.add(topic);
            }
        }
        //instantiate our fav array adapter
        this.adapter = new PrayerListArrayAdapter(getActivity(), R.layout.fav_prayer_list_item, prayerItems,this);
        //make sure adapter not null
        if(adapter!=null) {
            //update ui
            setListAdapter(adapter);
            //notify changes to adapter
            adapter.notifyDataSetChanged();
        }
        //set the click listener only if no item selected listener is set
        if(getListView().getOnItemSelectedListener()==null) {
            // The listener reads the prayerItems field when a row is clicked, so it always sees
            // the most recently built list.
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), PDFviewer.class);
                    intent.putExtra("SELECTED_TITLE", prayerItems.get(position).getTitle());
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onStart() {
        Log.d(FAVFRAGMENT,"Fragment Started");
        // Called before super.onStart, but after onCreateView, so getListView already has the
        // inflated view.
        getFavs();
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(FAVFRAGMENT,"View Created");
        return inflater.inflate(R.layout.fav_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(FAVFRAGMENT,"activity created");
    }


    @Override
    public void tapItem(final int position, final View v, boolean remove) {
        //only act when removal is requested
        if(remove){
            //load our animation
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
            //start animation
            v.startAnimation(animation);
            // The preference is removed at once. The row itself is removed 100 ms later so the
            // slide-out animation can start first.
            SharedPreferences preferences = getActivity().getSharedPreferences(PDFviewer.FAVS, Context.MODE_PRIVATE);
            final PrayerTopic item = prayerItems.get(position);
            //remove item from prefs
            preferences.edit().remove(item.getTitle()).apply();

            final Handler handle = new Handler(); //create a handler

            //create a run able with handler call back
            //this would make the item get deleted but try and animate the press of the button
            //before losing it forever
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removal by topic, not by index: an earlier tap's removal may have shifted
                    // the positions, and a second tap on the same row removes nothing more.
                    prayerItems.remove(item);
                    adapter.notifyDataSetChanged();
                    // The row view may be recycled for another item, so the slide-out must not
                    // keep running on it.
                    animation.cancel();
                }
            },100);
        }
    }
}
