package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import b.b.c.g;
import b.m.b.c0;
import b.m.b.j0;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;

import app.gallery.AdsActivity;
import app.gallery.CloseDialogListener;
import app.gallery.DeleteImageClickListener;
import app.gallery.DismissDialogListener;
import app.gallery.FileDateComparator;
import app.gallery.FullImageAdListener;
import app.gallery.FullImagePageListener;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.SetWallpaperClickListener;
import com.google.android.gms.ads.AdView;
import app.crop.WallpaperHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen pager over the same gallery folder, opened at image_position from the intent. Share,
 * wallpaper and delete act on the shown image.
 */
public class FullImage_ViewActivity extends AdsActivity {

    public int startPosition; // Index picked by the user
    public static final int DEFAULT_INDEX = 0;
    public ViewPager viewPager;
    public List<File> imageFiles = new ArrayList<>();
    public b.y.a.a_2 pagerAdapter;

    public String currentPath;

    @Override
    public void onBackPressed() {

        // h.a() runs from the ad callback, or right away when showInterstitialAd returns false.
        if (!showInterstitialAd(false, new c_2() {
            @Override
            public void b() {
                FullImage_ViewActivity.this.h.a();
            }
        }))
            h.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view_new);
        C().f();
        findViewById(R.id.iv_share).setOnClickListener(actionClickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(actionClickListener);
        findViewById(R.id.iv_delete).setOnClickListener(actionClickListener);

        Intent intent = getIntent();
        startPosition = intent.getIntExtra("image_position", DEFAULT_INDEX);

        File imageFolder = new File(ImageStorage.getInstance(this).getFolderPath(ImageSource.GALLERY));

        List<File> imgFiles = new ArrayList<>();
        // The folder must exist, because listFiles() returns null otherwise.
        for (File file : imageFolder.listFiles()) {
            imgFiles.add(file);
        }
        // Indices from Activity_Gallery only point at the right file if this order matches the
        // grid's newest-first lastModified order.
        Collections.sort(imgFiles, new FileDateComparator(this));
        imageFiles = imgFiles;

        // Throws if the folder is empty or startPosition is past the last file.
        currentPath = imageFiles.get(startPosition).getAbsolutePath();

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pagerAdapter = new ImagePagerAdapter(x());
        viewPager.setAdapter(pagerAdapter);
        // register the page change listener
        ViewPager pager = viewPager;
        FullImagePageListener pageListener = new FullImagePageListener(this);
        // The listener list is created on first use before this listener is added.
        if (pager.T == null) {
            pager.T = new ArrayList<>();
        }
        pager.T.add(pageListener);

        // Set after the adapter so the index falls within the page count.
        viewPager.setCurrentItem(startPosition);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (mAdView != null) {
            e_2.a_2 builder = new e_2.a_2();
            mAdView.a(new e_2(builder));
            mAdView.setAdListener(new FullImageAdListener(FullImage_ViewActivity.this, mAdView));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final class ImagePagerAdapter extends j0 {
        public ImagePagerAdapter(c0 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int c() {
            // The page count follows imageFiles, which is read once in onCreate.
            return imageFiles.size();
        }
    }

    public View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            int id = view.getId();
            switch (id) {

                case R.id.iv_share: {
                    // Share and wallpaper use currentPath as last stored, while delete first
                    // re-reads the pager's current item.
                    File file = new File(currentPath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        // grant read and write access to the shared uri
                        intent.setFlags(3);
                        uri = FileProvider.a(FullImage_ViewActivity.this,
                                getApplicationContext().getPackageName() + ".fileprovider").b(file);
                    } else {
                        uri = Uri.parse("file://" + file.getAbsolutePath());
                    }
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/*");
                    startActivity(intent);
                    break;
                }
                case R.id.iv_set_wall_paper: {
                    String path = currentPath;
                    g.a_2 wallpaperBuilder = new g.a_2(FullImage_ViewActivity.this);
                    AlertController.b_2 wallpaperParams = wallpaperBuilder.a;
                    wallpaperParams.g = "Are you sure you want set this photo as wall paper?";
                    SetWallpaperClickListener yesListener = new SetWallpaperClickListener(FullImage_ViewActivity.this, path);
                    wallpaperParams.h = "Yes";
                    wallpaperParams.i = yesListener;
                    DismissDialogListener noListener = new DismissDialogListener(FullImage_ViewActivity.this);
                    wallpaperParams.j = "No";
                    wallpaperParams.k = noListener;
                    wallpaperBuilder.a().show();
                    WallpaperHelper.setWallpaper(FullImage_ViewActivity.this,
                            currentPath);
                    break;
                }

                case R.id.iv_delete: {

                    // Taken from the visible page so the delete targets what the user sees.
                    currentPath = imageFiles.get(viewPager.getCurrentItem())
                            .getAbsolutePath();
                    String path = currentPath;
                    g.a_2 deleteBuilder = new g.a_2(FullImage_ViewActivity.this, R.style.AlertDialogStyle);
                    AlertController.b_2 deleteParams = deleteBuilder.a;
                    deleteParams.g = "Are you sure you want to delete this photo?";
                    DeleteImageClickListener yesListener = new DeleteImageClickListener(FullImage_ViewActivity.this, path);
                    deleteParams.h = "Yes";
                    deleteParams.i = yesListener;
                    CloseDialogListener noListener = new CloseDialogListener(FullImage_ViewActivity.this);
                    deleteParams.j = "No";
                    deleteParams.k = noListener;
                    deleteBuilder.a().show();
                    break;
                }
                default:
                    break;
            }

        }
    };

}
