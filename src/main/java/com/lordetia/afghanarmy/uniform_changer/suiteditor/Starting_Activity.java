/*
 * The entry screen. It loads the banner ad when the layout has one and offers two actions: start
 * opens the category list, and myCreations opens the gallery of saved images. Both handlers take
 * the tapped View, the signature that a layout's onClick attribute needs.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.StartingAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Start screen; leads to the category choice or to the saved creations.
 */
public class Starting_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        AdView mAdView = findViewById(R.id.adView);
        // Skipping a missing banner lets the screen work with a layout that has none.
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new StartingAdListener(this, mAdView));
        }
    }

    public void start(View view) {
        Intent i = new Intent(Starting_Activity.this, Layout_Category_List.class);
        startActivity(i);
    }

    public void myCreations(View view) {
        Intent i = new Intent(Starting_Activity.this, Activity_Gallery.class);
        startActivity(i);
    }
}
