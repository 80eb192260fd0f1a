package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.b.c.j;

import c.b.b.a.a.e_2;

import app.gallery.CategoryAdShowCallback;

import com.google.android.gms.ads.AdView;

/**
 * Category chooser; leads to the male or the female flow.
 */
public class Layout_Category_List extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_list);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (mAdView != null) {
            e_2.a_2 builder = new e_2.a_2();
            e_2 adRequest = new e_2(builder);
            mAdView.a(adRequest);
            mAdView.setAdListener(new CategoryAdShowCallback(this, mAdView));
        }

    }
    /**
     * A public method taking a single View is the form android:onClick in a layout requires;
     * renaming it would break any such binding.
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
     BackPressHandler.handle();

    }
}
