/*
 * Wraps one bitmap in a final field that the constructor sets once.
 */
package app.crop;

import android.graphics.Bitmap;

/**
 * The bitmap a CropImageView shows and crops.
 */
public class CropBitmapSource {

    public final Bitmap bitmap;

    public CropBitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
