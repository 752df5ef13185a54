/*
 * Binds prayer topics to list rows in one of two layouts: a favourites row with title, save date
 * and remove button, or a plain row with only a title. Rows are recycled through a ViewHolder
 * stored as the view's tag. A tap on a favourite's remove button is passed to the
 * PrayerItemClickListener with the row's position and view, so the owner can animate and delete
 * that row.
 */
package com.pririra.precious.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.pririra.precious.R;
import com.pririra.precious.model.PrayerTopic;
import com.pririra.precious.util.PrayerItemClickListener;
import com.pririra.precious.view.CustomFontTextView;

import java.util.List;

public class PrayerListArrayAdapter extends ArrayAdapter<PrayerTopic> {
    private Context mContext;
    private int mResource;
    /**
     * Kept by reference: the owner changes this list and calls notifyDataSetChanged, and every
     * count, lookup and bind reads it directly.
     */
    private List<PrayerTopic> mItems;
    private PrayerItemClickListener listener;

    public PrayerListArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<PrayerTopic> objects, PrayerItemClickListener listener) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResource = resource;
        this.mItems = objects;
        this.listener = listener;
    }

    @Nullable
    @Override
    public PrayerTopic getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view instead of a crash.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getPosition(@Nullable PrayerTopic item) {
        return mItems.indexOf(item);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(mResource, parent, false);
            //if our list item is favorite, we load our remove_favorite and save_date fields
            if (mResource == R.layout.fav_prayer_list_item) {
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.prayer_item_title);
                holder.removeFromList = convertView.findViewById(R.id.prayer_item_remove);
                holder.date = convertView.findViewById(R.id.fav_prayer_item_save_date);
            }
            //else if our list item is just home_prayer_item load our other fields
            else{
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.prayer_item_title);
            }
            // The tag holds the holder so a recycled view skips findViewById; a recycled view
            // comes from this adapter and so has the same layout.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        //get the prayer item at this position
        final PrayerTopic item = mItems.get(position);

        final View finalConvertView = convertView;
        //load with prayer item
        holder.title.setText(item.getTitle());

        // The date line and remove handler are set only for topics that carry both a date and a
        // time, which the favourites screen sets from the stored save string; any other topic
        // shows just its title.
        if(item.getDate()!=null && item.getTime()!=null) {
            //if prayer item is fav then load date saved
            holder.date.setText(item.getDate() +" at "+ item.getTime());
            // A new listener is attached on every bind, so a recycled row reports its current
            // position rather than the one it had when it was first created.
            holder.removeFromList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove=true asks the owner to delete the item, and the row view is passed so
                    // the owner can animate it.
                    listener.tapItem(position, finalConvertView, true);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        private CustomFontTextView date;
        private ImageView removeFromList;
        private CustomFontTextView title;
    }
}
