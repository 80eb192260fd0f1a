/*
 * Holds every option for an image crop screen as public fields, fills them with defaults, and
 * carries them between components as a Parcelable. The no-argument constructor sets pixel sizes by
 * converting dip values with the system display metrics, and callers then change fields directly.
 * writeToParcel flattens the fields in a fixed order and the Parcel constructor reads them back in
 * that order, so a new field must be added at the same position in both.
 */
package app.crop;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropSettings implements Parcelable {


    /**
     * Parcelable requires this static field. createFromParcel hands off to the Parcel constructor,
     * and newArray returns an array whose slots are all null.
     */
    public static final Creator<CropSettings> CREATOR = new Creator<CropSettings>() {
        @Override
        public CropSettings createFromParcel(Parcel in) {
            return new CropSettings(in);
        }

        @Override
        public CropSettings[] newArray(int size) {
            return new CropSettings[size];
        }
    };

    public CropImageView.CropShape cropShape;
    public float touchRadius;
    public float cornerLength;
    public CropImageView.Guidelines guidelines;
    public CropImageView.ScaleType scaleType;
    public boolean showCropOverlay;
    public boolean showProgressBar;
    public boolean autoZoomEnabled;

    public boolean multiTouchEnabled;
    public int maxZoom;
    public float cropWindowPaddingRatio;
    public boolean fixAspectRatio;
    public int aspectRatioX;
    public int aspectRatioY;
    public float snapRadius;
    public int guidelinesColor;
    public float guidelinesThickness;
    public float cornerThickness;
    public float handleSize;
    public int borderColor;
    public float borderThickness;
    public int handleColor;
    public int overlayColor;

    public int minCropWindowWidth;
    public int minCropWindowHeight;
    public int minCropResultWidth;
    public int minCropResultHeight;
    public int maxCropResultWidth;
    public int maxCropResultHeight;
    public CharSequence activityTitle;
    public int activityMenuIconColor;
    public Uri outputUri;
    public Bitmap.CompressFormat outputFormat;
    public int outputQuality;
    public int requestedWidth;
    public int requestedHeight;
    public CropImageView.RequestSizeOptions cropMode;
    public boolean flipVertically;
    public Rect initialCropRect;
    public int rotationAngle;
    public boolean allowRotation;
    public boolean allowFlipping;
    public boolean showIntentChooser;
    public int rotationStep;
    public boolean allowCounterRotation;
    public boolean saveAsFile;
    public CharSequence customOutputText;
    public int requestCode;

    /**
     * Defaults for a new crop request. The dip sizes depend on the screen the process runs on, so
     * two devices may get different pixel values.
     */
    public CropSettings() {
        // System resources carry the device screen metrics but not the app's configuration, so no
        // Context is needed here.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        cropShape = CropImageView.CropShape.RECTANGLE;
        // Converts dip to pixels by multiplying by the density: at a density of 2.0, 3 dip gives
        // 6.0 px.
        touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        cornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics);
        guidelines = CropImageView.Guidelines.ON_TOUCH;
        scaleType = CropImageView.ScaleType.FIT_CENTER;
        showCropOverlay = true;
        showProgressBar = true;
        autoZoomEnabled = true;
        multiTouchEnabled = false;
        maxZoom = 4;
        cropWindowPaddingRatio = 0.1f;
        fixAspectRatio = false;
        aspectRatioX = 1;
        aspectRatioY = 1;
        snapRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        // Alpha 170 of 255 gives white at about 67 percent opacity; handleColor below uses the
        // same value.
        guidelinesColor = Color.argb(170, 255, 255, 255);
        guidelinesThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        cornerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
        handleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
        borderColor = Color.WHITE;
        borderThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        handleColor = Color.argb(170, 255, 255, 255);
        // Black at alpha 119 of 255, about 47 percent opaque.
        overlayColor = Color.argb(119, 0, 0, 0);
        // The cast truncates toward zero: 42 dip at a density of 2.625 is 110.25 px, stored as
        // 110.
        minCropWindowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, metrics);
        minCropWindowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, metrics);
        minCropResultWidth = 40;
        minCropResultHeight = 40;
        maxCropResultWidth = 99999;
        maxCropResultHeight = 99999;
        activityTitle = "";
        activityMenuIconColor = 0;
        // Uri.EMPTY rather than null, so by default writeParcelable has a Uri object to write.
        outputUri = Uri.EMPTY;
        outputFormat = Bitmap.CompressFormat.JPEG;
        outputQuality = 90;
        requestedWidth = 0;
        requestedHeight = 0;
        cropMode = CropImageView.RequestSizeOptions.NONE;
        flipVertically = false;
        // Null is allowed here, because writeParcelable and readParcelable carry a null reference
        // through the parcel as null.
        initialCropRect = null;
        rotationAngle = -1;
        allowRotation = true;
        allowFlipping = true;
        showIntentChooser = false;
        rotationStep = 90;
        allowCounterRotation = false;
        saveAsFile = false;
        customOutputText = null;
        requestCode = 0;
    }

    /**
     * Rebuilds settings from a parcel written by writeToParcel. Each read consumes the next value,
     * so the reads must follow the write order field for field, or every later field gets shifted
     * data.
     */
    public CropSettings(Parcel in) {
        // Enums travel as ordinals, so reordering the constants in CropImageView changes which
        // value comes back. An ordinal past the end throws ArrayIndexOutOfBoundsException.
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        touchRadius = in.readFloat();
        cornerLength = in.readFloat();
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        scaleType = CropImageView.ScaleType.values()[in.readInt()];
        showCropOverlay = in.readByte() != 0;
        showProgressBar = in.readByte() != 0;
        autoZoomEnabled = in.readByte() != 0;
        multiTouchEnabled = in.readByte() != 0;
        maxZoom = in.readInt();
        cropWindowPaddingRatio = in.readFloat();
        fixAspectRatio = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        snapRadius = in.readFloat();
        guidelinesColor = in.readInt();
        guidelinesThickness = in.readFloat();
        cornerThickness = in.readFloat();
        handleSize = in.readFloat();
        borderColor = in.readInt();
        borderThickness = in.readFloat();
        handleColor = in.readInt();
        overlayColor = in.readInt();
        minCropWindowWidth = in.readInt();
        minCropWindowHeight = in.readInt();
        minCropResultWidth = in.readInt();
        minCropResultHeight = in.readInt();
        maxCropResultWidth = in.readInt();
        maxCropResultHeight = in.readInt();
        // The CharSequence is restored through TextUtils rather than as a String, matching
        // TextUtils.writeToParcel on the write side.
        activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        activityMenuIconColor = in.readInt();
        // The Uri class loader lets the parcel find the Uri creator when reading it back.
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        // outputFormat travels by name, not by ordinal, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        outputFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputQuality = in.readInt();
        requestedWidth = in.readInt();
        requestedHeight = in.readInt();
        cropMode = CropImageView.RequestSizeOptions.values()[in.readInt()];
        flipVertically = in.readByte() != 0;
        initialCropRect = in.readParcelable(Rect.class.getClassLoader());
        rotationAngle = in.readInt();
        allowRotation = in.readByte() != 0;
        allowFlipping = in.readByte() != 0;
        showIntentChooser = in.readByte() != 0;
        rotationStep = in.readInt();
        allowCounterRotation = in.readByte() != 0;
        saveAsFile = in.readByte() != 0;
        customOutputText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        requestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // An enum field left null fails here or at its own ordinal() call, so cropShape,
        // guidelines, scaleType and cropMode must be set before writing.
        parcel.writeInt(cropShape.ordinal());
        parcel.writeFloat(touchRadius);
        parcel.writeFloat(cornerLength);
        parcel.writeInt(guidelines.ordinal());
        parcel.writeInt(scaleType.ordinal());
        parcel.writeByte((byte) (showCropOverlay ? 1 : 0));
        parcel.writeByte((byte) (showProgressBar ? 1 : 0));
        parcel.writeByte((byte) (autoZoomEnabled ? 1 : 0));
        parcel.writeByte((byte) (multiTouchEnabled ? 1 : 0));
        parcel.writeInt(maxZoom);
        parcel.writeFloat(cropWindowPaddingRatio);
        parcel.writeByte((byte) (fixAspectRatio ? 1 : 0));
        parcel.writeInt(aspectRatioX);
        parcel.writeInt(aspectRatioY);
        parcel.writeFloat(snapRadius);
        parcel.writeInt(guidelinesColor);
        parcel.writeFloat(guidelinesThickness);
        parcel.writeFloat(cornerThickness);
        parcel.writeFloat(handleSize);
        parcel.writeInt(borderColor);
        parcel.writeFloat(borderThickness);
        parcel.writeInt(handleColor);
        parcel.writeInt(overlayColor);
        parcel.writeInt(minCropWindowWidth);
        parcel.writeInt(minCropWindowHeight);
        parcel.writeInt(minCropResultWidth);
        parcel.writeInt(minCropResultHeight);
        parcel.writeInt(maxCropResultWidth);
        parcel.writeInt(maxCropResultHeight);
        TextUtils.writeToParcel(activityTitle, parcel, flags);
        parcel.writeInt(activityMenuIconColor);
        parcel.writeParcelable(outputUri, flags);
        // name() ties the parcel to the constant's name, and outputFormat must not be null at this
        // point.
        parcel.writeString(outputFormat.name());
        parcel.writeInt(outputQuality);
        parcel.writeInt(requestedWidth);
        parcel.writeInt(requestedHeight);
        parcel.writeInt(cropMode.ordinal());
        parcel.writeInt(flipVertically ? 1 : 0);
        parcel.writeParcelable(initialCropRect, flags);
        parcel.writeInt(rotationAngle);
        parcel.writeByte((byte) (allowRotation ? 1 : 0));
        parcel.writeByte((byte) (allowFlipping ? 1 : 0));
        parcel.writeByte((byte) (showIntentChooser ? 1 : 0));
        parcel.writeInt(rotationStep);
        parcel.writeByte((byte) (allowCounterRotation ? 1 : 0));
        parcel.writeByte((byte) (saveAsFile ? 1 : 0));
        TextUtils.writeToParcel(customOutputText, parcel, flags);
        parcel.writeInt(requestCode);
    }
}
