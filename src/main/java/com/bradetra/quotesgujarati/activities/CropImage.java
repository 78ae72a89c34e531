/*
 * onCreate reads the path and ratio extras, decodes the file at a reduced size, hands it to
 * CropImageView and starts CropResultTask; onBitmapReady then places the initial crop box. Save
 * cuts that box out of the decoded bitmap and overwrites the source file, so a sampled photo is
 * written back at the smaller size.
 */
package com.bradetra.quotesgujarati.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.crop.CropBitmapSource;
import app.crop.CropImageView;
import app.listeners.CropResultTask;

import com.bradetra.quotesgujarati.R;

import java.io.FileOutputStream;

/**
 * Crops the JPEG at extra "image-path" to a box of aspectX:aspectY that the user drags over the
 * image. Save writes the crop back to the same path and returns RESULT_OK with "image-path";
 * Cancel returns RESULT_CANCELED.
 */
public class CropImage extends AppCompatActivity {

    public Bitmap bitmap;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CropImageView imageView;
    public String imagePath;
    /**
     * A 0 for either value means a free-shaped box.
     */
    public int aspectX, aspectY;

    // Runs on CropResultTask's thread once the view shows the bitmap; the box is made on the main
    // thread.
    public Runnable onBitmapReady = new Runnable() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setCropBox(aspectX, aspectY);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        imageView = (CropImageView) findViewById(R.id.imgCrop);

        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image-path");
        // Missing extras default to 0, which setCropBox reads as no fixed ratio.
        aspectX = intent.getIntExtra("aspectX", 0);
        aspectY = intent.getIntExtra("aspectY", 0);

        // Large photos are read at a power-of-two fraction, at most 2048 pixels a side.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits: a 5000x3000 photo goes 5000, 2500,
        // then 1250 at a size of 4, so it decodes at about 1250x750. An unreadable file reports no
        // size and keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 2048)
            sampleSize *= 2;
        // A fresh Options clears inJustDecodeBounds, so the second pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // Decoding gives null for a missing file or one that isn't an image.
        if (bitmap == null) {
            Toast.makeText(CropImage.this, R.string.msg_imgNotFound, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        imageView.setImage(new CropBitmapSource(bitmap), true);
        // Started only after setImage, so the box is made for the bitmap now shown.
        new Thread(new CropResultTask(CropImage.this)).start();

        findViewById(R.id.btnCropCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        findViewById(R.id.btnCropSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rect rect = imageView.getCropRect();
                // There is nothing to save until the box exists.
                if (rect == null || rect.isEmpty())
                    return;
                try {
                    // The crop is cut from the decoded, possibly sampled, bitmap, so the file
                    // written back has that resolution.
                    Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                    // Overwrites the input file itself; the result extra names the same path.
                    FileOutputStream stream = new FileOutputStream(imagePath);
                    cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CropImage.this, R.string.msg_wentWrong, Toast.LENGTH_SHORT).show();
                    // On failure the screen stays open, so the user can try again or cancel.
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
                finish();
            }
        });
    }
}
