/*
 * A category menu that loads a banner ad when the layout has one and offers two handlers, each
 * opening the male or the female start screen.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.CategoryAdShowCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Layout_Category_List extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_list);

        AdView mAdView = findViewById(R.id.adView);
        // Without an adView in the layout, no ad is requested.
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new CategoryAdShowCallback(this, mAdView));
        }

    }
    /**
     * Public and taking a View, the form a layout onClick attribute calls; it starts its screen
     * without finishing this one.
     */
    public void malearmy(View view) {
        Intent i = new Intent(Layout_Category_List.this, Start_AghanArmyMale.class);
        startActivity(i);
    }

    public void femalearmy(View view) {
        Intent i = new Intent(Layout_Category_List.this, Start_AghanArmyFemale.class);
        startActivity(i);
    }
    @Override
    public void onBackPressed() {
     getOnBackPressedDispatcher().onBackPressed();

    }
}
