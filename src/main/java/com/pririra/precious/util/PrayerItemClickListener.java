package com.pririra.precious.util;

import android.view.View;

public interface PrayerItemClickListener {
        /**
         * Implementations get the position and view; remove flags a request to remove the row.
         */
        public void tapItem(int position, View v, boolean remove);

}
