/*
 * Shows the splash layout for about three seconds, then opens Starting_Activity from a background
 * thread and finishes.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);


        Thread splashTr = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(Splash_Activity.this, Starting_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }


        };
        splashTr.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
    }
}
