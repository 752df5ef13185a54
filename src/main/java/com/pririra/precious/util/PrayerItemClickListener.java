package com.pririra.precious.util;

import android.view.View;

public interface PrayerItemClickListener {
        /**
         * Implementations get the position and view; islongClick flags a long click.
         */
        public void tapItem(int position, View v, boolean islongClick);

}
