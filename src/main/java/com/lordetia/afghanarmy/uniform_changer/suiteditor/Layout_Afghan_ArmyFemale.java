/*
 * Composes the photo cropped on the female start screen with a movable overlay design and optional
 * frames or stickers inside the ral1 container, then saves the result. onCreate wires three tool
 * buttons. Two of them switch one shared horizontal RecyclerView between ImageAdapter (frames) and
 * StickerAdapter (stickers); the third reveals the opacity SeekBar that sets the overlay's alpha.
 * Most actions first call exitEditMode so the sticker in currentEditView leaves edit state. Done
 * flattens ral1 into a bitmap shown in place of the photo. Save starts SaveImageTask, which
 * renders ral1 on the UI thread, writes it in the background and then asks whether to open the
 * gallery.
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
import app.gallery.FemaleAdShowCallback;
import app.gallery.FemaleBackClickListener;
import app.gallery.FemaleGalleryClickListener;
import app.gallery.FemaleItemClickListener;
import app.gallery.FemaleTouchHandler;
import app.gallery.IdLabel;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.sticker.StickerView;
import app.gallery.adapter.StickerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Layout_Afghan_ArmyFemale extends AdsActivity implements View.OnClickListener {

    public static final int defaultIndex = 0;
    /**
     * Every tool action except opacity hides this bar; its progress drives the overlay's alpha.
     */
    public SeekBar opacitySeekBar;
    public Animation zoomAnimation;
    public int bindCount;
    /**
     * The sticker that exitEditMode takes out of edit state; while it is null there is nothing to
     * clear.
     */
    public StickerView currentEditView;
    public ImageView pickedImage, designImage, selectedImage;
    public ImageView doneButton, saveButton, changeBackButton;
    /**
     * Counts finished background saves; it is incremented once per SaveImageTask, after
     * ImageStorage.saveBitmap returns.
     */
    public int saveCount = 0;
    public Matrix baseMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public LinearLayout alphaLayout;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * The latest save task, kept so onDestroy can cancel it and dismiss its progress dialog while
     * it is still running.
     */
    public Layout_Afghan_ArmyFemale.SaveImageTask saveTask;
    public float startDistance = 1.0F;
    public int touchMode = 0;
    public RelativeLayout canvasLayout;
    public float[] lastEvent = null;
    public float startRotation = 0.0F;
    public float touchRotation = 0.0F;
    public ArrayList<View> itemViews = new ArrayList<>();

    /**
     * The frame choices shown by ImageAdapter; onCreate fills it once with three drawables and
     * empty labels.
     */
    public List<IdLabel> frameItems;

    public RecyclerView recyclerView;

    public ImageView framesButton, stickersButton, opacityButton;
    /**
     * Handed unchanged to a new StickerAdapter each time the stickers button is tapped.
     */
    public int[] stickerIds = new int[]{
            R.drawable.stk_1,
            R.drawable.stk_2,
            R.drawable.stk_3,
            R.drawable.stk_4,
            R.drawable.stk_5,
            R.drawable.stk_6,
            R.drawable.stk_7,
            R.drawable.stk_8,
            R.drawable.stk_9,
            R.drawable.stk_10,
            R.drawable.stk_11,
            R.drawable.stk_12,
            R.drawable.stk_14,
            R.drawable.stk_15,
            R.drawable.stk_16,
            R.drawable.stk_17,
            R.drawable.stk_18,
            R.drawable.stk_19,
            R.drawable.stk_20,
            R.drawable.stk_21,
            R.drawable.stk_22,
            R.drawable.stk_23,
            R.drawable.stk_24,
            R.drawable.stk_25,
            R.drawable.stk_26,
            R.drawable.stk_27,
            R.drawable.stk_28,
            R.drawable.stk_29,
            R.drawable.stk_30,
            R.drawable.stk_31,
            R.drawable.stk_32,
            R.drawable.stk_33,
            R.drawable.stk_34,
            R.drawable.stk_35,
            R.drawable.stk_36,
            R.drawable.stk_37,
            R.drawable.stk_38,
            R.drawable.stk_39,
            R.drawable.stk_40,
            R.drawable.stk_41,
            R.drawable.stk_42,
            R.drawable.stk_43,
            R.drawable.stk_44,
            R.drawable.stk_45,
            R.drawable.stk_46,
            R.drawable.stk_47,
            R.drawable.stk_48,
            R.drawable.stk_49,
            R.drawable.stk_50,
            R.drawable.stk_51,
            R.drawable.stk_52,
            R.drawable.stk_53,
            R.drawable.stk_54,
            R.drawable.stk_55,
            R.drawable.stk_56,
            R.drawable.stk_57,
            R.drawable.stk_58,
            R.drawable.stk_59,
            R.drawable.stk_60,
            R.drawable.stk_61,
            R.drawable.stk_62,
            R.drawable.s11,
            R.drawable.s12,
            R.drawable.s13,
            R.drawable.s14,
            R.drawable.s15,
            R.drawable.s16,
            R.drawable.s17,
            R.drawable.s18,
            R.drawable.s19,
            R.drawable.s20,
            R.drawable.s21,
            R.drawable.s22,
            R.drawable.s23,
            R.drawable.s24,
            R.drawable.s25,
            R.drawable.s26,
            R.drawable.s27,
            R.drawable.s28,
            R.drawable.s29,
            R.drawable.s30};

    /**
     * Replaced by a new ImageAdapter on every frames tap; the stickers tap uses a local adapter
     * and leaves this field as it was.
     */
    public ImageAdapter adapter;

    /**
     * Goes through the OnBackPressedDispatcher so any enabled callbacks run first; with none
     * enabled, the default back handling applies.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indian_female_army);
        this.canvasLayout = findViewById(R.id.ral1);
        this.alphaLayout = findViewById(R.id.alpha);

        // The banner is optional: only a layout that contains adView gets a visible, loading ad,
        // and FemaleAdShowCallback receives both the activity and the view.
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


            mAdView.setAdListener(new FemaleAdShowCallback(this, mAdView));
        }

        this.designImage = findViewById(R.id.setimagedesign);
        this.selectedImage = findViewById(R.id.selected_image);

        getIntent().getStringExtra("image_path");
        this.pickedImage = findViewById(R.id.pickImage);

        // The photo comes from a static field on Start_AghanArmyFemale, so that screen must set
        // croppedUri before this one opens; a null Uri leaves the view empty.
        this.pickedImage.setImageURI(Start_AghanArmyFemale.croppedUri);
        this.opacitySeekBar = findViewById(R.id.opacity);

        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The overlay alpha equals the raw progress, which ImageView.setAlpha(int) reads
                // on a 0–255 scale.
                designImage.setAlpha(opacitySeekBar.getProgress());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // All three buttons share the activity's onClick, which branches on the view id.
        this.doneButton = findViewById(R.id.done);
        this.doneButton.setOnClickListener(this);
        this.saveButton = findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.changeBackButton = findViewById(R.id.change_back);
        this.changeBackButton.setOnClickListener(this);

        // Touches on the overlay go to FemaleTouchHandler, which receives the whole activity and
        // so can reach its public fields.
        this.designImage.setOnTouchListener(new FemaleTouchHandler(this));

        // setFillAfter(true) keeps the animation's final transform applied after it ends, until
        // clearAnimation in the done branch removes it.
        this.zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_zoom_in_out);
        zoomAnimation.reset();
        zoomAnimation.setFillAfter(true);

        recyclerView = findViewById(R.id.horizontal_recycler_view);
        frameItems = new ArrayList<>();
        frameItems.add(new IdLabel(R.drawable.b1, ""));
        frameItems.add(new IdLabel(R.drawable.b2, ""));
        frameItems.add(new IdLabel(R.drawable.b3, ""));


        framesButton = findViewById(R.id.img_frames);
        // Frames mode builds a new ImageAdapter and layout manager over frameItems on each tap, so
        // the strip starts again from its first item; getApplication is passed, but the adapter
        // does not keep that context.
        framesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                opacitySeekBar.setVisibility(View.INVISIBLE);
                exitEditMode();
                recyclerView.setVisibility(View.VISIBLE);

                adapter = new Layout_Afghan_ArmyFemale.ImageAdapter(frameItems, getApplication());
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(Layout_Afghan_ArmyFemale.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(horizontalLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        });


        stickersButton = findViewById(R.id.img_stickers);
        // Stickers mode swaps the same RecyclerView over to a StickerAdapter; unlike frames and
        // opacity, it does not call exitEditMode.
        stickersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               opacitySeekBar.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                StickerAdapter adapter = new StickerAdapter(Layout_Afghan_ArmyFemale.this, stickerIds);
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(Layout_Afghan_ArmyFemale.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(horizontalLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        });

        opacityButton = findViewById(R.id.img_opacity);
        // Opacity mode only reveals the SeekBar; the RecyclerView keeps whatever visibility it
        // had.
        opacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditMode();
                opacitySeekBar.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Only the done and save ids have branches; any other id returns at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.done) {
            if (id == R.id.save) {
                this.opacitySeekBar.setVisibility(View.INVISIBLE);
                exitEditMode();
                saveTask = new Layout_Afghan_ArmyFemale.SaveImageTask();
                saveTask.execute();
            }
            return;
        } else {
            // Edit mode is turned off before the snapshot so the captured pixels show the sticker
            // outside edit state.
            this.opacitySeekBar.setVisibility(View.INVISIBLE);
            exitEditMode();

            // The cache bitmap is copied before caching is turned off, because disabling the
            // drawing cache destroys the bitmap that getDrawingCache returned.
            this.canvasLayout.setDrawingCacheEnabled(true);
            this.canvasLayout.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(this.canvasLayout.getDrawingCache());
            this.canvasLayout.setDrawingCacheEnabled(false);

            doneButton.clearAnimation();

            // The flattened snapshot is shown in both selectedImage and pickedImage, replacing the
            // original photo.
            selectedImage.setImageBitmap(bitmap);
            BitmapDrawable drawable = (BitmapDrawable) selectedImage.getDrawable();
            Bitmap back = drawable.getBitmap();

            Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(finalBitmap);

            this.pickedImage.setImageBitmap(bitmap);
            canvas.drawBitmap(bitmap, new Matrix(), null);
            canvas.drawBitmap(back, this.baseMatrix, null);

            this.doneButton.setVisibility(View.GONE);

        }
    }

    @SuppressLint("WrongConstant")
    public void exitEditMode() {
        StickerView stickerView = currentEditView;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running task is cancelled; once cancelled, AsyncTask calls onCancelled instead of
        // onPostExecute, so the success dialog is not shown, and the progress dialog is dismissed
        // here instead.
        if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
            saveTask.cancel(true);
            saveTask.progressDialog.dismiss();
        }

    }

    /**
     * onPreExecute shows a progress dialog and renders the canvas, doInBackground stores it, and
     * onPostExecute replaces the progress dialog with a Yes/No prompt.
     */
    public class SaveImageTask extends AsyncTask<Void, Integer, Void> {


        /**
         * Created in onPreExecute; both onPostExecute and onDestroy dismiss it.
         */
        public Dialog progressDialog;
        /**
         * Rendered on the UI thread in onPreExecute and only read in doInBackground, so the
         * background thread never touches views.
         */
        public Bitmap bitmap;

        /**
         * Private, so only the enclosing activity creates tasks, as the save branch of onClick
         * does.
         */
        private SaveImageTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // Writes the rendered bitmap with ImageSource.GALLERY as the target, passing the
            // activity as context.
            ImageStorage.saveBitmap(ImageSource.GALLERY, bitmap, Layout_Afghan_ArmyFemale.this);

            saveCount++;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Ask whether to open the saved creations
            Layout_Afghan_ArmyFemale activity = Layout_Afghan_ArmyFemale.this;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle("Image Saved Successfully!");
            builder.setMessage("Do You Want To See Your Creations?");
            FemaleGalleryClickListener yesListener = new FemaleGalleryClickListener(activity);
            builder.setPositiveButton("Yes", yesListener);
            FemaleBackClickListener noListener = new FemaleBackClickListener(activity);
            builder.setNegativeButton("No", noListener);
            builder.create().show();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A translucent, untitled dialog showing custom_progress_dialog stays up while the
            // save runs.
            Dialog progressDialog = new Dialog(Layout_Afghan_ArmyFemale.this, android.R.style.Theme_Translucent);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            this.progressDialog = progressDialog;
            this.progressDialog.show();
            // The layout is looked up and drawn here, on the UI thread; doInBackground only
            // stores it.
            RelativeLayout layout = findViewById(R.id.ral1);

            try {
                // ral1 must already be laid out, since a zero width or height makes createBitmap
                // throw. ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 layout needs 8,294,400
                // bytes; the RGB_565 fallback halves that but drops alpha.
                bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // Fall back to a smaller pixel format when memory is short
                bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.RGB_565);
            }
            // draw renders ral1 together with its child views into the bitmap through the new
            // canvas.
            layout.draw(new Canvas(bitmap));
        }
    }

    /**
     * Binds frameItems to thumbnails; a tap goes to FemaleItemClickListener with this adapter and
     * the bound position.
     */
    public class ImageAdapter extends RecyclerView.Adapter<Layout_Afghan_ArmyFemale.ImageAdapter.ItemViewHolder> {
        public final Layout_Afghan_ArmyFemale layout = Layout_Afghan_ArmyFemale.this;
        /**
         * Always overwritten by the constructor; a null list passed in there makes getItemCount() throw.
         */
        public List<IdLabel> items = Collections.emptyList();

        /**
         * The context parameter is not stored, and the list is kept by reference rather than
         * copied.
         */
        public ImageAdapter(List<IdLabel> items, Context context) {
            this.items = items;
        }

        public int getItemCount() {
            return this.items.size();
        }

        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        public Layout_Afghan_ArmyFemale.ImageAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.horizental_menu, viewGroup, false);
            return new Layout_Afghan_ArmyFemale.ImageAdapter.ItemViewHolder(itemView);
        }

        public void onBindViewHolder(Layout_Afghan_ArmyFemale.ImageAdapter.ItemViewHolder viewHolder, int position) {
            // The counter lives on the activity, so it totals binds across every ImageAdapter
            // created there.
            bindCount = (1 + bindCount);

           // Picasso loads the drawable id asynchronously into the recycled view, with no
           // completion callback.
           Picasso.get().load(this.items.get(position).id).into(viewHolder.imageView, null);
            // The listener captures the position at bind time; each rebind replaces it with a new
            // one.
            viewHolder.imageView.setOnClickListener(new FemaleItemClickListener(this, position));


        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ItemViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.imageview);
            }
        }
    }
}
