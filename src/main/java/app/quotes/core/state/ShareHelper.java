/*
 * Constructing a helper points the shared temp path at a fixed file in the cache folder.
 * saveBitmap overwrites that file and publishes it through AppState.imagePath, and shareImage
 * wraps any file path in a content URI for the chooser. Every save reuses the same file name, so
 * each save replaces the last.
 */
package app.quotes.core.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import app.quotes.utils.AppState;

/**
 * Writes the image to share into AppState.tempFilePath and hands it to other apps.
 */
public class ShareHelper {

    public Context context;

    public ShareHelper(Context context) {
        this.context = context;
        AppState.tempFilePath = new File(context.getCacheDir(), "quote_share.jpg").getPath();
    }

    /** Saves bitmap as a JPEG at AppState.tempFilePath; on success AppState.imagePath names it. */
    public void saveBitmap(Bitmap bitmap) {
        // try-with-resources closes the stream on both paths; on failure imagePath keeps its
        // previous value.
        try (FileOutputStream stream = new FileOutputStream(AppState.tempFilePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            AppState.imagePath = AppState.tempFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the image at path with text through the system chooser. */
    public void shareImage(String path, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // Other apps read the file through the manifest's FileProvider (cache-path in res/xml/file_paths).
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without a storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(share, "Share Via");
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
