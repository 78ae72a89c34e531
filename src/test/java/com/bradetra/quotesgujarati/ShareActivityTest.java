/*
 * Tests the share screen with a 40 by 30 bitmap put into AppState.previewBitmap before the
 * activity is built. One test shows the preview, saves it to the pictures folder and shares it
 * through the system chooser. The other tests cover the WhatsApp path through shareToPackage, with
 * its string results "not_installed", "true" and "image_null", and the back press, which removes
 * the temporary share file and finishes.
 */
package com.bradetra.quotesgujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.bradetra.quotesgujarati.activities.ShareActivity;

import java.io.File;

import app.quotes.utils.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareActivityTest extends AppTestBase {

    private ShareActivity open() {
        // Set before the build, since the first test expects this very object in the image view
        // after setup.
        AppState.previewBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void showsSavesAndSharesThePreview() {
        ShareActivity activity = open();
        assertSame(AppState.previewBitmap, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
        // Setup has already written the preview to AppState.imagePath as a non-empty file.
        assertTrue(new File(AppState.imagePath).length() > 0);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gujarati Suvichar");
        activity.saveLayout.performClick();
        // listFiles gives null when the folder was never created, so a save that failed to make it
        // ends in a NullPointerException here.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals("Saved to \"Gujarati Suvichar\"", ShadowToast.getTextOfLatestToast());

        activity.moreButton.performClick();
        // The share comes wrapped in ACTION_CHOOSER, and the real send intent is its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("quote_share.jpg", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertEquals(activity.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappNotInstalledIsToldAndTheDialogCloses() {
        ShareActivity activity = open();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity matches, as on a device without the app. Otherwise Robolectric records every
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.whatsappButton.performClick();
        // Waited for rather than checked at once, because the toast may come after the click
        // returns. The progress dialog must be closed by then.
        waitFor(() -> "Whatsapp is not installed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void shareToPackageOutcomes() throws Exception {
        ShareActivity activity = open();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing in the package manager answers com.whatsapp yet.
        assertEquals("not_installed", ShareActivity.shareToPackage(activity, "com.whatsapp"));

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // Toggles the share checkbox, and in that state the text sent is expected to be empty.
        activity.shareCheckBox.performClick();
        assertEquals("true", ShareActivity.shareToPackage(activity, "com.whatsapp"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Other apps read the image by a content Uri they are allowed to open.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read grant the receiving app could not open the content Uri.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // An empty image path must give "image_null" instead of a share.
        AppState.imagePath = "";
        assertEquals("image_null", ShareActivity.shareToPackage(activity, "com.whatsapp"));
    }

    @Test
    public void backDeletesTheShareFileAndClosesTheScreen() {
        ShareActivity activity = open();
        // Setup creates the temporary share file at AppState.tempFilePath.
        File temp = new File(AppState.tempFilePath);
        assertTrue(temp.exists());
        activity.onBackPressed();
        assertFalse(temp.exists());
        // The file is gone at once, but isFinishing is checked only after idling, so a finish
        // posted to the main looper also counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
