package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A singleton class used to save files to disk.
 */
public class ImageStorage {

    public static Context appContext;
    public static ImageStorage instance;

    /**
     * The directories are created only when external storage is mounted, readable and writable.
     * ensureDirectory places them under the internal files directory.
     */
    public ImageStorage() {
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        }

        // Create the directories we use.
        if (mExternalStorageAvailable
                && Environment.getExternalStorageDirectory().canWrite()
                && Environment.getExternalStorageDirectory().canRead()) {
            ensureDirectory("Afghanarmy Suiteditor");
            ensureDirectory("Afghanarmy Suiteditor/.TEMP");
        }
    }

    /**
     * Creates a directory with the given name inside the app's files directory.
     * @param dirName the name of the directory.
     * @return the directory.
     */
    public File ensureDirectory(String dirName) {
        String path = appContext.getFilesDir().getAbsolutePath() + "/";
        File dirPath = new File(path + dirName);

        // The mkdirs result is not checked, so an existing folder and a failed creation both
        // return the same File.
        dirPath.mkdirs();

        return dirPath;
    }

    /**
     * Gets the directory (folder in filesystem) we use to store images for
     * a given source. This directory is app private so images stored here will
     * be deleted when the app is deleted.
     * @param source the source for which we want an appropriate directory
     * @return the absolute path of the directory.
     */
    public String getDirectory(ImageSource source) {
        File relativePath;

        // The root lives in the app-specific external files directory, which is removed together
        // with the app.
        File rootDirectory = new File(App.instance.getExternalFilesDir(null).
                getAbsolutePath() + File.separator + "Afghanarmy Suiteditor");

        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }

        String dirPath = rootDirectory.getAbsolutePath() + File.separator;
        // For example, TEXT resolves to the root followed by Afghanarmy Suiteditor/.TEMP. GALLERY,
        // and any other value, maps to the Dir folder.
        dirPath += (source == ImageSource.CAMERA) ? "Camera Dir" :
                (source == ImageSource.TEXT) ? "Afghanarmy Suiteditor/.TEMP" : "Afghanarmy Suiteditor Dir";
        relativePath = new File(dirPath);

        if (!relativePath.exists()) {
            relativePath.mkdirs();

            // The .nomedia file keeps media scanners from indexing temporary images. It is created
            // only when the folder is first made.
            if (source == ImageSource.TEXT) {
                File nomediaFile = new File(relativePath.getAbsolutePath()
                        + File.separator + ".nomedia");
                if (!nomediaFile.exists()) {
                    try {
                        nomediaFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return relativePath.getAbsolutePath();
    }

    /**
     * Getter method that enforces that we only
     * ever have one ImageStorage
     * @param context the context
     * @return an instance of ImageStorage
     */
    public static ImageStorage getInstance(Context context) {
        // The lock is taken only while no instance exists. appContext is set before construction
        // because the constructor's ensureDirectory reads it. Using the application context avoids
        // holding on to an Activity.
        if (instance == null) {
            synchronized (ImageStorage.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new ImageStorage();
                }
            }
        }

        return instance;
    }

    /**
     * Saves the bitmap to the storage.
     * @param source the source when getting absolute path.
     * @param image the bitmap.
     * @param context the context.
     * @return the absolute file path.
     */
    public static String saveBitmap(ImageSource source, Bitmap image, Context context) {
        // Returns null on any failure, so callers must check the result.
        String imagePath = null;

        try {
            File imageFile = getInstance(context).createFile(source, "IMG_", ".png");

            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

            // PNG is lossless, so the quality value 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

            imagePath = imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
        } catch (Exception e) {
            Log.e("path", e.getMessage());

            e.printStackTrace();
        }

        return imagePath;
    }

    /**
     * Creates a file
     * @param source the source where the file will be created
     * @param prefix the name before the constant timestamp
     * @param suffix the name after the constant timestamp
     * @return the created file
     * @throws IOException if the file cannot be created
     */
    public File createFile(ImageSource source, String prefix, String suffix) throws IOException {
        // Names look like IMG_<millis>.png. Two calls in the same millisecond get the same name,
        // and createNewFile then leaves the existing file in place, so the caller writes over it.
        File file = new File(getDirectory(source) + File.separator
                + prefix + System.currentTimeMillis() + suffix);
        file.createNewFile();

        return file;
    }
}
