/*
 * Lets the user pick a photo through a content chooser, crop it in a crop view configured with
 * CropSettings' defaults, and continue to the male editor. The steps must come in order: pickImage
 * opens the chooser, onActivityResult loads the chosen image into the crop view, and cropImage
 * saves the crop through ImageStorage. cropImage then stores the file's Uri in the static
 * croppedUri and starts the editor with a plain intent. Cropping before an image is loaded only
 * shows a toast.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.crop.CropSettings;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.MaleStartAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * Picks a photo, crops it and opens the male editor with the crop as croppedUri.
 */
public class Start_AghanArmyMale extends AppCompatActivity {

    public static final int PICK_IMAGE = 1;
    /**
     * The saved crop; Layout_Afghan_Army_Male shows it.
     */
    public static Uri croppedUri;
    public CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AdView mAdView = findViewById(R.id.adView);
        // The null check lets the activity run with a layout that has no banner.
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new MaleStartAdListener(this, mAdView));
        }

        CropSettings settings = new CropSettings();
        cropImageView = findViewById(R.id.cropImageView);
        // The default 0.1 padding ratio starts the crop window 10 % in from the image's edges,
        // with no fixed aspect ratio.
        cropImageView.setCropWindowPaddingRatio(settings.cropWindowPaddingRatio);
        cropImageView.setFixedAspectRatio(settings.fixAspectRatio);
        cropImageView.setAspectRatio(settings.aspectRatioX, settings.aspectRatioY);
    }

    public void pickImage(View view) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code that carries data replaces the image; a
        // cancelled pick changes nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            cropImageView.setImageUri(data.getData());
        }
    }

    public void cropImage(View view) {
        Bitmap cropped = cropImageView.getCroppedImage();
        // With no image set the crop view gives null, so no file is written and no editor is
        // started.
        if (cropped == null) {
            Toast.makeText(this, "Pick a photo first", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = ImageStorage.saveBitmap(ImageSource.TEXT, cropped, this);
        // The editor reads the crop from this static field, not from the intent, so it must be
        // assigned before startActivity.
        croppedUri = Uri.fromFile(new File(path));
        Intent i = new Intent(Start_AghanArmyMale.this, Layout_Afghan_Army_Male.class);
        startActivity(i);
    }
}
