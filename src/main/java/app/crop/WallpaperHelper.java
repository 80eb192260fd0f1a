/*
 * Static helpers that check and request the external storage read and write permissions and set
 * the system wallpaper from an image file. On API 23 and later, requestStoragePermissions asks the
 * framework. On older versions it posts a result straight to the activity's callback, built by
 * getPermissionGrants from the package manager. setWallpaper decodes the file, hands the bitmap to
 * WallpaperManager and reports the outcome with a toast. The class keeps no state between calls.
 */
package app.crop;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Arrays;

/**
 * This class provides various utility methods to work
 * with wallpapers
 */
public final class WallpaperHelper {

    // Check if storage permissions are granted
    public static boolean hasStoragePermissions(Context context) {
        // Runtime permissions exist from API 23 (M), and both permissions must be granted for this
        // to return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission1 = Manifest.permission.READ_EXTERNAL_STORAGE;
            String permission2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            int res1 = ContextCompat.checkSelfPermission(context, permission1);
            int res2 = ContextCompat.checkSelfPermission(context, permission2);
            return (res1 == PackageManager.PERMISSION_GRANTED &&
                    res2 == PackageManager.PERMISSION_GRANTED);
        } else {
            // Below API 23 this is always true, since permissions are granted at install.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        }
    }

    // Requests for storage permissions
    public static void requestStoragePermissions(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        final Activity activity = (Activity) context;
        final String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The activity's result callback receives this code, 1, on both paths below.
        final int requestCode = 1;
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An activity implementing the validator can reject the request code by throwing
            // before the request is made.
            if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity)
                        .validateRequestPermissionsRequestCode(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
            // Before API 23 no dialog is shown. The result is posted to the main thread, so the
            // callback runs after this method returns rather than inside it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(
                            requestCode, permissions, getPermissionGrants(activity, permissions));
                }
            });
        }
    }

    // Current grant state of each permission, in the order given
    private static int[] getPermissionGrants(Activity activity, String[] permissions) {
        // Each entry is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this package.
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int index = 0; index < permissions.length; index++) {
            grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
        }
        return grantResults;
    }

    /**
     * Sets the wallpaper
     * @param context the context
     * @param path the path of the image
     */
    public static void setWallpaper(Context context, String path) {
        // The file is decoded at full size, with no sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        final WallpaperManager manager = WallpaperManager.getInstance(context);
        // setBitmap replaces the system wallpaper. If it throws IOException, the success toast is
        // skipped and control goes to the catch block.
        try { manager.setBitmap(bitmap); // Set the wallpaper
            Toast.makeText(context, "Wallpaper set sucessfully!", Toast.LENGTH_LONG).show();
        }
        // If wallpaper fails to be set
        catch (IOException e) {
            // On failure the stack trace is logged and the user is told.
            e.printStackTrace();
            Toast.makeText(context, "Wallpaper could not be set!", Toast.LENGTH_LONG).show();
        }
    }

}
