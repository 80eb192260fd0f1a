package app.gallery;

/**
 * Specifies the source of the image.
 * ImageStorage stores images in different directories
 * depending on the source.
 */
public enum ImageSource {
    /**
     * getDirectory picks a subfolder per constant. TEXT images go to a hidden folder marked with
     * .nomedia.
     */
    TEXT, CAMERA, GALLERY
}
