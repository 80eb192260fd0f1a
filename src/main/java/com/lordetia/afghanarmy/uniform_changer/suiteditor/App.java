/*
 * Stores the running Application in the static instance field at startup; instance is null before
 * then.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.app.Application;

public class App extends Application {
    public static Application instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
