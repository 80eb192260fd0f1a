/*
 * An Android editing screen that puts a design image over a picked photo, offers designs and
 * stickers from one horizontal list, sets the design's opacity and saves the composed canvas as an
 * image. onCreate wires the views, an ad banner, the opacity seekbar and three toolbar buttons,
 * each of which swaps the adapter on the same RecyclerView. onClick handles the done and save
 * buttons. A save runs through SaveImageTask: the canvas is drawn to a bitmap on the UI thread,
 * written out on a worker thread, and then a dialog offers to open the gallery. Before every
 * capture and most tool switches, clearStickerEdit takes the sticker held in activeSticker out of
 * edit mode.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AdsActivity;
import app.gallery.IdLabel;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.MaleAdShowCallback;
import app.gallery.MaleBackClickListener;
import app.gallery.MaleGalleryClickListener;
import app.gallery.MaleItemClickListener;
import app.gallery.MaleTouchHandler;
import app.gallery.sticker.StickerView;
import app.gallery.adapter.StickerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Layout_Afghan_Army_Male extends AdsActivity implements View.OnClickListener {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Matrix used by the done branch of onClick when drawing originalBitmap onto the merged canvas.
   */
  public Matrix drawMatrix = new Matrix();
  public Matrix tempMatrix = new Matrix();
  public RecyclerView horizontalRecyclerView;
  public List<IdLabel> menuItems;
  public MenuAdapter menuAdapter;
  public ImageView doneButton;
  public ImageView changeBackButton;
  public ImageView saveButton;
  public RelativeLayout canvasLayout;
  public LinearLayout alphaLayout;
  public ImageView designImageView;
  public ImageView selectedImageView;
  public ImageView pickedImageView;
  public PointF startPoint = new PointF();
  public PointF midPoint = new PointF();
  public float startDistance = 1;
  public int mode = 0;
  public float[] lastEvent = null;
  public float startRotation = 0, touchRotation = 0;
  /**
   * Goes up by one per completed background save, on the worker thread.
   */
  public int saveCount = 0;
  /**
   * Stays null until something outside the shown methods assigns it; clearStickerEdit tolerates
   * null.
   */
  public StickerView activeSticker;
  /**
   * Counts every onBindViewHolder call, including rebinds of recycled rows, across all MenuAdapter
   * instances.
   */
  public int bindCount;
  public SeekBar opacitySeekBar;
  public ArrayList<View> childViews = new ArrayList<View>();
  public Animation zoomAnimation;
  public ImageView framesButton;
  public ImageView stickersButton;
  public ImageView opacityButton;
  /**
   * Holds only the most recent task, because each save tap replaces it, so onDestroy can reach no
   * earlier save.
   */
  public SaveImageTask saveTask;
  @Override
  public void onBackPressed() {
    // Routes the back press through the dispatcher so any registered back callbacks get the event
    // first.
    getOnBackPressedDispatcher().onBackPressed();
  }

  @Override
  public void onClick(View view) {
    // Only the done and save ids are handled; clicks from any other view registered with this
    // listener fall through both branches and do nothing.
    int id = view.getId();
    if (id == R.id.done) {
      opacitySeekBar.setVisibility(View.INVISIBLE);
      // Taken out of edit mode before the drawing cache is built so the sticker is captured in its
      // normal state.
      clearStickerEdit();
      // Flattens the edited layout into a single bitmap
      canvasLayout.setDrawingCacheEnabled(true);
      canvasLayout.buildDrawingCache(true);
      Bitmap screenshot = Bitmap.createBitmap(canvasLayout.getDrawingCache());
      canvasLayout.setDrawingCacheEnabled(false);
      doneButton.clearAnimation();
      // The screenshot is put into selectedImageView and read straight back, so originalBitmap is
      // the same captured composite, drawn once at identity and once through drawMatrix.
      this.selectedImageView.setImageBitmap(screenshot);
      Bitmap originalBitmap = ((BitmapDrawable) this.selectedImageView.getDrawable()).getBitmap();
      Bitmap mergedBitmap = Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight(), screenshot.getConfig());
      Canvas canvas = new Canvas(mergedBitmap);
      // pickedImageView now shows the flattened result instead of the original photo.
      pickedImageView.setImageBitmap(screenshot);
      canvas.drawBitmap(screenshot, new Matrix(), null);
      canvas.drawBitmap(originalBitmap, this.drawMatrix, null);
      // Hiding the button leaves done usable once per visit to this screen.
      this.doneButton.setVisibility(View.GONE);
    } else if (id == R.id.save) {
      opacitySeekBar.setVisibility(View.INVISIBLE);
      clearStickerEdit();
      // A fresh task is needed on every tap because an AsyncTask instance can be executed only
      // once; a second execute on it throws.
      saveTask = new SaveImageTask();
      saveTask.execute();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_indian_female_army);
    canvasLayout = findViewById(R.id.ral1);
    alphaLayout = findViewById(R.id.alpha);
    AdView mAdView = findViewById(R.id.adView);
    // The banner is optional in the layout, so loading and the ad listener are skipped when the
    // view is absent.
    if (mAdView != null) {
      mAdView.setVisibility(View.VISIBLE);
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);
      mAdView.setAdListener(new MaleAdShowCallback(this, mAdView));
    }
    designImageView = findViewById(R.id.setimagedesign);
    this.selectedImageView = findViewById(R.id.selected_image);


    getIntent().getStringExtra("image_path");
    pickedImageView = findViewById(R.id.pickImage);
    // The photo comes from a static field of Start_AghanArmyMale, not from the intent extra read
    // just above.
    pickedImageView.setImageURI(Start_AghanArmyMale.croppedUri);
    opacitySeekBar = findViewById(R.id.opacity);
    opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The design's alpha ends up equal to the seekbar progress. ImageView.setAlpha(int) takes
        // 0 to 255, so a progress of 128 leaves the design about half transparent.
        designImageView.setAlpha(opacitySeekBar.getProgress());
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    doneButton = findViewById(R.id.done);
    doneButton.setOnClickListener(this);
    this.saveButton = findViewById(R.id.save);
    this.saveButton.setOnClickListener(this);
    this.changeBackButton = findViewById(R.id.change_back);
    this.changeBackButton.setOnClickListener(this);
    // Touches on the design image go to MaleTouchHandler, which receives this activity.
    this.designImageView.setOnTouchListener(new MaleTouchHandler(this));
    zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_zoom_in_out);
    zoomAnimation.reset();
    // With fill-after set, the view keeps the animation's final transform once it ends.
    zoomAnimation.setFillAfter(true);
    this.horizontalRecyclerView = this.findViewById(R.id.horizontal_recycler_view);
    // The list order sets the adapter positions, so position 0 is s1 and the last of the 33
    // entries is a19; each label is empty.
    menuItems = new ArrayList<IdLabel>();
    menuItems.add(new IdLabel(R.drawable.s1, ""));
    menuItems.add(new IdLabel(R.drawable.s2, ""));
    menuItems.add(new IdLabel(R.drawable.s3, ""));
    menuItems.add(new IdLabel(R.drawable.s4, ""));
    menuItems.add(new IdLabel(R.drawable.s5, ""));
    menuItems.add(new IdLabel(R.drawable.s6, ""));
    menuItems.add(new IdLabel(R.drawable.s7, ""));
    menuItems.add(new IdLabel(R.drawable.an1, ""));
    menuItems.add(new IdLabel(R.drawable.an2, ""));
    menuItems.add(new IdLabel(R.drawable.an3, ""));
    menuItems.add(new IdLabel(R.drawable.an4, ""));
    menuItems.add(new IdLabel(R.drawable.an5, ""));
    menuItems.add(new IdLabel(R.drawable.an6, ""));
    menuItems.add(new IdLabel(R.drawable.an7, ""));
    menuItems.add(new IdLabel(R.drawable.a1, ""));
    menuItems.add(new IdLabel(R.drawable.a2, ""));
    menuItems.add(new IdLabel(R.drawable.a3, ""));
    menuItems.add(new IdLabel(R.drawable.a4, ""));
    menuItems.add(new IdLabel(R.drawable.a5, ""));
    menuItems.add(new IdLabel(R.drawable.a6, ""));
    menuItems.add(new IdLabel(R.drawable.a7, ""));
    menuItems.add(new IdLabel(R.drawable.a8, ""));
    menuItems.add(new IdLabel(R.drawable.a9, ""));
    menuItems.add(new IdLabel(R.drawable.a10, ""));
    menuItems.add(new IdLabel(R.drawable.a11, ""));
    menuItems.add(new IdLabel(R.drawable.a12, ""));
    menuItems.add(new IdLabel(R.drawable.a13, ""));
    menuItems.add(new IdLabel(R.drawable.a14, ""));
    menuItems.add(new IdLabel(R.drawable.a15, ""));
    menuItems.add(new IdLabel(R.drawable.a16, ""));
    menuItems.add(new IdLabel(R.drawable.a17, ""));
    menuItems.add(new IdLabel(R.drawable.a18, ""));
    menuItems.add(new IdLabel(R.drawable.a19, ""));
    this.framesButton = findViewById(R.id.img_frames);
    this.framesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        opacitySeekBar.setVisibility(View.INVISIBLE);
        clearStickerEdit();
        horizontalRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built on every tap; its constructor keeps only the list and ignores the
        // context argument.
        menuAdapter = new MenuAdapter(menuItems, getApplication());
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(Layout_Afghan_Army_Male.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        horizontalRecyclerView.setAdapter(menuAdapter);


      }
    });
    this.stickersButton = findViewById(R.id.img_stickers);
    this.stickersButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        opacitySeekBar.setVisibility(View.INVISIBLE);
        horizontalRecyclerView.setVisibility(View.VISIBLE);
        // Sticker choices come from stickerResIds, whose initializer has already run by the time
        // this listener fires, since field initializers run at construction.
        StickerAdapter stickerAdapter = new StickerAdapter(Layout_Afghan_Army_Male.this, stickerResIds);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(Layout_Afghan_Army_Male.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        horizontalRecyclerView.setAdapter(stickerAdapter);
      }
    });
    this.opacityButton = findViewById(R.id.img_opacity);
    this.opacityButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearStickerEdit();
        // Only this button shows the seekbar; the frames, stickers, done and save paths all hide
        // it again.
        opacitySeekBar.setVisibility(View.VISIBLE);
      }
    });
  }


  /**
   * 81 drawable ids in display order: stk_1 to stk_12, stk_14 to stk_62, then s11 to s30.
   */
  public int[] stickerResIds = new int[]{R.drawable.stk_1, R.drawable.stk_2, R.drawable.stk_3, R.drawable.stk_4, R.drawable.stk_5, R.drawable.stk_6, R.drawable.stk_7, R.drawable.stk_8, R.drawable.stk_9, R.drawable.stk_10, R.drawable.stk_11, R.drawable.stk_12, R.drawable.stk_14,
          R.drawable.stk_15, R.drawable.stk_16, R.drawable.stk_17, R.drawable.stk_18, R.drawable.stk_19, R.drawable.stk_20, R.drawable.stk_21, R.drawable.stk_22, R.drawable.stk_23, R.drawable.stk_24, R.drawable.stk_25, R.drawable.stk_26, R.drawable.stk_27, R.drawable.stk_28, R.drawable.stk_29, R.drawable.stk_30, R.drawable.stk_31, R.drawable.stk_32,
          R.drawable.stk_33, R.drawable.stk_34, R.drawable.stk_35, R.drawable.stk_36, R.drawable.stk_37, R.drawable.stk_38, R.drawable.stk_39, R.drawable.stk_40, R.drawable.stk_41, R.drawable.stk_42, R.drawable.stk_43, R.drawable.stk_44, R.drawable.stk_45, R.drawable.stk_46,
          R.drawable.stk_47, R.drawable.stk_48, R.drawable.stk_49, R.drawable.stk_50, R.drawable.stk_51, R.drawable.stk_52, R.drawable.stk_53, R.drawable.stk_54, R.drawable.stk_55, R.drawable.stk_56, R.drawable.stk_57, R.drawable.stk_58, R.drawable.stk_59, R.drawable.stk_60, R.drawable.stk_61, R.drawable.stk_62, R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20, R.drawable.s21
          , R.drawable.s22, R.drawable.s23, R.drawable.s24, R.drawable.s25, R.drawable.s26, R.drawable.s27, R.drawable.s28, R.drawable.s29, R.drawable.s30
  };

  @SuppressLint("WrongConstant")
  public void clearStickerEdit() {
    // Read into a local once so the null check and the call use the same reference.
    StickerView stickerView = this.activeSticker;
    if (stickerView != null) {
      stickerView.setInEdit(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only a running task is cancelled; a pending or finished one is left alone. A cancelled
    // AsyncTask skips onPostExecute, so the saved dialog is not shown after the activity is gone,
    // and the progress dialog is dismissed here instead.
    if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
      saveTask.cancel(true);
      saveTask.progressDialog.dismiss();
    }
  }

  /**
   * Builds the design list, one row per IdLabel, using each label's id as a drawable resource.
   */
  public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Public handle to the enclosing activity, the same object as Layout_Afghan_Army_Male.this.
     */
    public final Layout_Afghan_Army_Male layout = Layout_Afghan_Army_Male.this;

    /**
     * Starts as an empty list so getItemCount is safe, and is replaced by the constructor
     * argument.
     */
    public List<IdLabel> items = Collections.emptyList();

    public MenuAdapter(List<IdLabel> items, Context context) {
      this.items = items;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

      // Inflated with attachToRoot false because RecyclerView attaches row views itself; attaching
      // here would make it throw.
      View itemView = LayoutInflater.
              from(viewGroup.getContext()).
              inflate(R.layout.horizental_menu, viewGroup, false);

      return new Layout_Afghan_Army_Male.MenuAdapter.MenuViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MenuViewHolder viewHolder, final int pos) {
      bindCount++;
      IdLabel menuItem = items.get(pos);
      // Picasso loads the resource off the main thread and cancels any earlier request for a
      // recycled ImageView, so a reused row does not show an old image.
      Picasso.get().load(menuItem.id).into(viewHolder.imageView, null);
      // Each bind makes a new listener bound to this position; the list never changes after
      // creation, so the captured position stays valid.
      viewHolder.imageView.setOnClickListener(new MaleItemClickListener(this, pos));
    }


    @Override
    public int getItemCount() {
      return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder    {

      public ImageView imageView;

      public MenuViewHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.imageview);

      }
    }
  }

  /**
   * onPreExecute shows the progress dialog and draws the canvas on the UI thread, doInBackground
   * writes that bitmap, and onPostExecute swaps the progress dialog for the result prompt.
   */
  public class SaveImageTask extends AsyncTask<Void, Void, Void> {

    public Dialog progressDialog;
    /**
     * Filled in onPreExecute and read in doInBackground; AsyncTask runs the two in that order.
     */
    public Bitmap bitmap;

    public SaveImageTask() {
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      progressDialog = new Dialog(Layout_Afghan_Army_Male.this, android.R.style.Theme_Translucent);
      // The feature must be requested before setContentView or the call throws.
      progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      progressDialog.setContentView(R.layout.custom_progress_dialog);
      progressDialog.show();
      // The layout is looked up and drawn here, on the UI thread; doInBackground only stores it.
      RelativeLayout layout = findViewById(R.id.ral1);
      // Falls back to a smaller pixel format when memory runs out
      try {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 layout needs 8,294,400 bytes;
        // RGB_565 halves that to 4,147,200 but drops alpha.
        bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
      } catch (OutOfMemoryError e) {
        bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.RGB_565);
      }
      // Drawing the whole layout captures every child as it is shown, including the design at its
      // current opacity.
      layout.draw(new Canvas(bitmap));
    }

    @Override
    public Void doInBackground(Void... params) {
      // The file write runs on the worker thread, keeping the UI responsive while the progress
      // dialog is up.
      ImageStorage.saveBitmap(ImageSource.GALLERY, bitmap, Layout_Afghan_Army_Male.this);
      saveCount++;
      return null;
    }

    @Override
    public void onPostExecute(Void result) {
      super.onPostExecute(result);
      // Dismissed first so the progress overlay does not sit on top of the result prompt.
      progressDialog.dismiss();
      final Layout_Afghan_Army_Male activity = Layout_Afghan_Army_Male.this;


      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Not cancelable, so the user must pick Yes or No to leave the dialog.
      builder.setCancelable(false);
      builder.setTitle("Image Saved Successfully!");
      builder.setMessage("Do You Want To See Your Creations?");
      MaleGalleryClickListener galleryClickListener = new MaleGalleryClickListener(activity);
      // Both button handlers receive the activity so they can act on it once the dialog closes.
      builder.setPositiveButton("Yes", galleryClickListener);
      MaleBackClickListener backClickListener = new MaleBackClickListener(activity);
      builder.setNegativeButton("No", backClickListener);
      AlertDialog dialog = builder.create();
      dialog.show();
    }
  }
}
