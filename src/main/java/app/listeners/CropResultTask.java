/*
 * Meant to run off the UI thread. It posts the bitmap swap and recentring to the cropper's
 * handler, then blocks on a one-count latch until that work is done. After that it calls
 * onBitmapReady on the calling thread.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.bradetra.quotesgujarati.activities.CropImage;

import java.util.concurrent.CountDownLatch;

public class CropResultTask implements Runnable {

    public final CropImage cropper;

    public CropResultTask(CropImage cropImage) {
        cropper = cropImage;
    }

    @Override
    public void run() {
        // This must not run on the handler's own thread, since await would then wait for a posted
        // task that cannot start.
        final CountDownLatch latch = new CountDownLatch(1);
        final Bitmap currentBitmap = cropper.bitmap;
        cropper.handler.post(new Runnable() {

            @Override
            public void run() {
                if (currentBitmap != cropper.bitmap && currentBitmap != null) {
                    cropper.imageView.setImage(new app.crop.CropBitmapSource(currentBitmap), true);
                    cropper.bitmap.recycle();
                    cropper.bitmap = currentBitmap;
                }
                if (cropper.imageView.getScale() == 1F) {
                    cropper.imageView.center(true, true);
                }
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the task without calling onBitmapReady.
            throw new RuntimeException(e);
        }

        cropper.onBitmapReady.run();
    }

}
