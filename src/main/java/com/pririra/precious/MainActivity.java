package com.pririra.precious;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher: hosts the topic list (HomeFragment) and the favourites (FavFragment), declared in
 * activity_main, and opens SearchActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }
}
