/*
 * Tests for the saved-posts screen. Each test writes two small JPEGs into the pictures folder,
 * sets the help preference, builds MyPostActivity and lays out its grid at a fixed size, then
 * drives taps, long presses and the help dialog. They check the order of imagePaths and sharing
 * through AppState.previewBitmap into ShareActivity. They also check select mode with its count
 * label, and deletion from disk and from imagePaths. open must run before item, because only a
 * measured and laid-out RecyclerView has view holders to click.
 */
package com.bradetra.quotesgujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.bradetra.quotesgujarati.activities.MyPostActivity;
import com.bradetra.quotesgujarati.activities.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.quotes.utils.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyPostActivityTest extends AppTestBase {

    /**
     * The test saves its posts here, and the activity is expected to list them from this same
     * folder.
     */
    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gujarati Suvichar");
    }

    /** Two saved posts, then the screen with its grid laid out; the help is off unless asked. */
    private static MyPostActivity open(boolean help) throws Exception {
        // mkdirs comes first because FileOutputStream throws FileNotFoundException when the parent
        // folder is missing.
        folder().mkdirs();
        for (String name : new String[] {"image_1000.jpg", "image_2000.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder(), name));
            // A real decodable 20 by 20 image, not an empty file, because tapSharesThePost later
            // checks that the preview is 20 pixels wide.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        // The stored flag is the opposite of help, so open(true) writes false and the first test
        // sees the dialog. commit writes synchronously before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("delete_image_help", !help).commit();
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        // Measuring and laying out at 720 by 1200 by hand makes the RecyclerView bind holders for
        // the visible rows, and item depends on those holders.
        activity.postGrid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        activity.postGrid.layout(0, 0, 720, 1200);
        return activity;
    }

    private static View item(MyPostActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
        // throws NullPointerException if the grid was not laid out.
        return activity.postGrid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridShowsBothPostsAndHelpUntilTicked() throws Exception {
        MyPostActivity activity = open(true);
        assertEquals(2, activity.postGrid.getAdapter().getItemCount());
        // image_2000 was written second, yet it is expected first in imagePaths.
        assertTrue(activity.imagePaths[0].endsWith("image_2000.jpg"));
        assertNotNull(activity.postGrid.findViewHolderForAdapterPosition(1));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing without ticking the box keeps the help on, so a fresh activity must show it
        // again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the next activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MyPostActivity.class).setup();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.chkDeleteHelp)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The box is ticked before the click, so the preference now turns the help off.
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(MyPostActivity.class).setup();
        // The latest dialog is still the old closed one, which proves the new activity opened
        // none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapSharesThePost() throws Exception {
        MyPostActivity activity = open(false);
        // Cleared first, so the width check proves that the tap set a new bitmap.
        AppState.previewBitmap = null;
        item(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // 20 is the side of the bitmaps written by open.
        assertEquals(20, AppState.previewBitmap.getWidth());
    }

    @Test
    public void longPressSelectsTapTogglesAndDeleteRemoves() throws Exception {
        MyPostActivity activity = open(false);
        // Taken before deleting, because afterwards imagePaths holds only one entry.
        String chosen = activity.imagePaths[1];
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(item(activity, 1).performLongClick());
        assertEquals(View.VISIBLE, activity.selectModeView.getVisibility());
        assertEquals(View.GONE, activity.normalModeView.getVisibility());
        assertEquals("1 Selected", activity.selectCountText.getText().toString());
        // In select mode a tap toggles the item instead of sharing it, so the count goes from 1 to
        // 2 and back to 1.
        item(activity, 0).performClick();
        assertEquals("2 Selected", activity.selectCountText.getText().toString());
        item(activity, 0).performClick();
        assertEquals("1 Selected", activity.selectCountText.getText().toString());

        // Only position 1 is still selected, so only its file must go.
        activity.findViewById(R.id.imgDeletePosts).performClick();
        assertFalse(new File(chosen).exists());
        assertEquals(1, activity.imagePaths.length);
        assertFalse(activity.isSelectMode);
    }

    @Test
    public void selectionIgnoresNoPositionAndEndsWithTheLast() throws Exception {
        MyPostActivity activity = open(false);
        item(activity, 0).performLongClick();
        // -1 equals RecyclerView.NO_POSITION, and this call must leave both the count and select
        // mode unchanged.
        MyPostActivity.toggleSelection(activity, -1);
        assertTrue(activity.isSelectMode);
        assertEquals("1 Selected", activity.selectCountText.getText().toString());
        // Unselecting the only selected item takes the count to zero, which ends select mode and
        // swaps the bars back.
        item(activity, 0).performClick();
        assertFalse(activity.isSelectMode);
        assertEquals(View.GONE, activity.selectModeView.getVisibility());
        assertEquals(View.VISIBLE, activity.normalModeView.getVisibility());
    }
}
