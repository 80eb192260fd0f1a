package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's wallpaper service under Robolectric (named in robolectric.properties): 4.18.1's own
 * shadow names a class that SDK 35 lacks, so WallpaperManager would not load. Keeps the wallpaper
 * set last.
 */
@Implements(WallpaperManager.class)
public class WallpaperHost {

    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
