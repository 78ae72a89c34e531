/*
 * Drives EditActivity and CropImage through their widgets: background colours, gradients, and
 * gallery or server pictures with blur; quote and added-text stickers; overlays and image stickers
 * with alpha; saving to ShareActivity; cropping; and the AppState bitmap and text helpers. Each
 * test builds a fresh editor through start, which fills the static AppState fields the editor
 * reads at creation. Stickers are tapped at their corner points, clicks go to bound RecyclerView
 * rows, and asynchronous loads are awaited with waitFor. Static views such as blurSeekLayout keep
 * their state between steps, so tests first set them to the opposite state and then check that an
 * action changes them.
 */
package com.bradetra.quotesgujarati;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.activities.CropImage;
import com.bradetra.quotesgujarati.activities.EditActivity;
import com.bradetra.quotesgujarati.activities.ShareActivity;

import app.ads.banner.util.AdInterstitialHelper;
import app.quotes.utils.AppState;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditActivityTest extends AppTestBase {

    /** Starts the editor as StartActivity's daily-quote edit does. */
    static EditActivity start(String quote, String author) {
        // hasAuthor follows whether an author was given. The fields below are set after
        // prepareEdit, so their values are the ones the activity reads.
        AppState.editQuote = quote;
        AppState.editAuthor = author;
        AppState.hasAuthor = !author.isEmpty();
        AppState.prepareEdit();
        AppState.backgroundUri = Uri.parse("android.resource://com.bradetra.quotesgujarati//raw/defalt_b");
        EditActivity.showStickerList = true;
        AppState.overlayAlpha = 126;
        AppState.stickerAlpha = 255;
        // setup runs create, start and resume and makes the activity visible; the idle then runs
        // work it posted during creation.
        EditActivity a = Robolectric.buildActivity(EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void click(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be clicked.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger tap on the editor's picture at a sticker's corner (0..3), or inside its left edge (-1). */
    static void tapSticker(EditActivity a, Sticker sticker, int corner) {
        float[] p = sticker.corners();
        // corners() gives four x,y pairs, and corner c reads p[2c] and p[2c+1]. For -1 the point
        // is 4 px right of corner 0, halfway between the y of corners 0 and 2. For example,
        // corners (10,20) and (10,60) give (14,40).
        float x = corner < 0 ? p[0] + 4 : p[corner * 2], y = corner < 0 ? (p[1] + p[5]) / 2 : p[corner * 2 + 1];
        // A down and an up at one point make a tap, not a drag.
        touch(a.quoteEditView, MotionEvent.ACTION_DOWN, x, y);
        touch(a.quoteEditView, MotionEvent.ACTION_UP, x, y);
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException when the view holds a drawable that is not a bitmap, such as
        // the GradientDrawable a colour swatch sets.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A JPEG, left half white and right half black. */
    static File jpeg(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        // With w = 20, columns 0 to 9 are white, so the picture has a sharp edge that a blur must
        // change.
        for (int x = 0; x < w / 2; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.WHITE);
        File f = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    @Test
    public void colourAndGradientSwatchesSetBackgroundAndHideBlur() {
        EditActivity a = start("Quote", "");
        // Swatch 2 sets a gradient whose two colours are equal, which gives a solid fill.
        click(a.colorRecycler, 2, R.id.imgRowViewColor);
        assertEquals(View.INVISIBLE, EditActivity.blurSeekLayout.getVisibility());
        assertArrayEquals(new int[]{0xFFF44336, 0xFFF44336}, ((GradientDrawable) a.backgroundImage.getDrawable()).getColors());
        // Shown again so that the gradient click has to hide it by itself.
        EditActivity.blurSeekLayout.setVisibility(View.VISIBLE);
        click(a.gradientRecycler, 1, R.id.imgRowViewGradient);
        assertEquals(View.INVISIBLE, EditActivity.blurSeekLayout.getVisibility());
        assertArrayEquals(new int[]{0xFF2193B0, 0xFF6DD5ED}, ((GradientDrawable) a.backgroundImage.getDrawable()).getColors());
    }

    @Test
    public void galleryPickIsCroppedShownAndBlurred() throws Exception {
        EditActivity a = start("Quote", "");
        // Row 0 of the picture list asks the system picker for a result with ACTION_PICK.
        click(a.imageRecycler, 0, R.id.imgRowViewImage);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(20, 10))));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // The crop request asks for a 4:4 box under request code 3. It passes a file whose decoded
        // width of 20 shows the picked image was written there uncropped.
        assertEquals(3, crop.requestCode);
        assertEquals(4, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(4, crop.intent.getIntExtra("aspectY", 0));
        String path = crop.intent.getStringExtra("image-path");
        assertEquals(20, BitmapFactory.decodeFile(path).getWidth());

        // Hidden first so that the check below proves the crop result shows it.
        EditActivity.blurSeekLayout.setVisibility(View.INVISIBLE);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("image-path", path));
        Bitmap picked = shown(a.backgroundImage);
        assertEquals(20, picked.getWidth());
        assertEquals(View.VISIBLE, EditActivity.blurSeekLayout.getVisibility());
        EditActivity.blurSeekBar.setProgress(3f);
        Bitmap blurred = shown(a.backgroundImage);
        assertEquals(10, blurred.getHeight());
        // The blur keeps the 20 by 10 size but, because of the white-black edge, not the pixels.
        // Progress 0 gives back the very same unblurred object.
        assertFalse(blurred.sameAs(picked));
        EditActivity.blurSeekBar.setProgress(0f);
        assertSame(picked, shown(a.backgroundImage));
    }

    @Test
    public void categoryPictureFromServerBecomesBackground() {
        EditActivity a = start("Quote", "");
        // Row 1 opens a dialog grid of server pictures with one cell per AppState.imageCount.
        click(a.imageRecycler, 1, R.id.imgRowViewImage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grdViewBackgrounds);
        assertEquals(AppState.imageCount, grid.getAdapter().getCount());
        assertEquals(3, AppState.imageCount);
        // Cells and their thumbnails load asynchronously, so the test waits first for the first
        // cell and then for its image.
        waitFor(() -> grid.getChildCount() > 0);
        ImageView first = grid.getChildAt(0).findViewById(R.id.imgBackgroundImage);
        waitFor(() -> first.getDrawable() != null);

        EditActivity.blurSeekLayout.setVisibility(View.INVISIBLE);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertFalse(dialog.isShowing());
        waitFor(() -> EditActivity.blurSeekLayout.getVisibility() == View.VISIBLE);
        // love/image2.jpg is #E57373 on the stand-in server.
        int pixel = shown(a.backgroundImage).getPixel(0, 0);
        // JPEG compression can shift the channels slightly, hence the tolerance of 4.
        assertEquals(0xE5, Color.red(pixel), 4);
        assertEquals(0x73, Color.blue(pixel), 4);
        // The shown bitmap is the very object stored in AppState.backgroundBitmap, and the wait
        // dialog is closed once loading ends.
        assertSame(AppState.backgroundBitmap, shown(a.backgroundImage));
        assertFalse(AdInterstitialHelper.progressDialog.isShowing());
        // A picture the server does not have (image9) closes the wait dialog too.
        AppState.imageCount = 10;
        // If a failed load left the wait dialog open, waitFor would time out after ten seconds.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(() -> !AdInterstitialHelper.progressDialog.isShowing());
    }

    @Test
    public void textStylesApplyToTheQuote() {
        EditActivity a = start("Quote", "");
        // The asserts read the quote's style through quoteSticker.m, p and u.
        Typeface before = a.quoteSticker.m.getTypeface();
        // Row 1 of the Latin font list and row 0 of the Gujarati list must each give a typeface
        // different from the one before.
        click(a.fontRecycler, 1, R.id.txtRowViewTextFont);
        Typeface latin = a.quoteSticker.m.getTypeface();
        assertNotSame(before, latin);
        click(a.gujaratiFontRecycler, 0, R.id.txtRowViewTextFont);
        assertNotSame(latin, a.quoteSticker.m.getTypeface());
        click(a.textColorRecycler, 2, R.id.imgRowViewColor);
        assertEquals(0xFFF44336, a.quoteSticker.m.getColor());
        a.alignLeftButton.performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, a.quoteSticker.p);
        a.alignRightButton.performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, a.quoteSticker.p);
        // Spacing is copied exactly: 12 on the bar gives 12 with a zero delta.
        a.spacingSeekBar.setProgress(12f);
        assertEquals(12f, a.quoteSticker.u, 0f);
        a.textAlphaSeekBar.setProgress(100f);
        assertEquals(100, a.quoteSticker.m.getAlpha());
    }

    @Test
    public void textControlsWithNoQuoteChangeNothing() {
        // An empty quote leaves quoteSticker null, and every text control below must tolerate that
        // and add no sticker.
        EditActivity a = start("", "");
        a.alignLeftButton.performClick();
        a.alignCenterButton.performClick();
        a.alignRightButton.performClick();
        a.spacingSeekBar.setProgress(12f);
        a.textAlphaSeekBar.setProgress(100f);
        click(a.textColorRecycler, 2, R.id.imgRowViewColor);
        click(a.fontRecycler, 1, R.id.txtRowViewTextFont);
        click(a.gujaratiFontRecycler, 0, R.id.txtRowViewTextFont);
        assertNull(a.quoteSticker);
        assertEquals(0, a.quoteStickerView.getStickerCount());
    }

    @Test
    public void quoteIsEditedAndAddedTextEditedAndDeleted() {
        EditActivity a = start("Old quote", "");
        // Corner 1 of the quote opens the quote edit dialog, and Done replaces the quote text.
        tapSticker(a, a.quoteSticker, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEditQuote)).setText("New quote");
        dialog.findViewById(R.id.txtDiaDone).performClick();
        assertEquals("New quote", a.quoteSticker.q);

        // Added text becomes a second sticker and the selected one.
        a.addWatermarkText.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtDlgAddWatermark)).setText("Hi");
        dialog.findViewById(R.id.txtDlgAddWatermark).performClick();
        assertEquals(2, a.quoteStickerView.getStickerCount());
        assertEquals("Hi", a.selectedTextSticker.q);

        // Corner 1 of the added text reopens the add-text dialog filled with its text. Done then
        // edits that sticker in place at index 1 instead of adding a third.
        tapSticker(a, a.selectedTextSticker, 1);
        dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edtDlgAddWatermark);
        assertEquals("Hi", text.getText().toString());
        text.setText("Hello");
        dialog.findViewById(R.id.txtDlgAddWatermark).performClick();
        assertEquals("Hello", ((TextSticker) a.quoteStickerView.f_2.get(1)).q);

        // Corner 0 removes added text. For the quote, tapped inside first, it only shows a toast,
        // and the count stays at 1.
        tapSticker(a, a.selectedTextSticker, 0);
        assertEquals(1, a.quoteStickerView.getStickerCount());
        tapSticker(a, a.quoteSticker, -1);
        tapSticker(a, a.quoteSticker, 0);
        assertEquals("You can't remove quote.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.quoteStickerView.getStickerCount());
    }

    @Test
    public void emptyDialogTextOnlyToasts() {
        EditActivity a = start("Quote", "");
        tapSticker(a, a.quoteSticker, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEditQuote)).setText("");
        dialog.findViewById(R.id.txtDiaDone).performClick();
        assertEquals("Add quote first.", ShadowToast.getTextOfLatestToast());
        assertEquals("Quote", a.quoteSticker.q);
        a.addWatermarkText.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Done on an empty add-text dialog shows a toast, closes the dialog and adds nothing.
        dialog.findViewById(R.id.txtDlgAddWatermark).performClick();
        assertEquals("Add text first.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(1, a.quoteStickerView.getStickerCount());
    }

    /** The overlay is shown as a copy of AppState.overlayBitmap (drawn at the bar's alpha). */
    static void assertOverlayCopy(EditActivity a) {
        assertNotSame(AppState.overlayBitmap, shown(a.overlayImage));
        assertEquals(AppState.overlayBitmap.getWidth(), shown(a.overlayImage).getWidth());
    }

    @Test
    public void overlaysAndStickersWithAlpha() {
        EditActivity a = start("Quote", "");
        // Overlay row 2 shows a copy and the alpha bar. Moving the bar stores 200 in
        // AppState.overlayAlpha and draws another copy.
        click(a.overlayRecycler, 2, R.id.imgRowViewOverlay);
        assertEquals(View.VISIBLE, a.overlayAlphaSeekBar.getVisibility());
        assertOverlayCopy(a);
        a.overlayAlphaSeekBar.setProgress(200f);
        assertEquals(200, AppState.overlayAlpha);
        assertOverlayCopy(a);
        // Row 0 clears the overlay and hides its bar.
        click(a.overlayRecycler, 0, R.id.imgRowViewOverlay);
        assertNull(a.overlayImage.getDrawable());
        assertEquals(View.INVISIBLE, a.overlayAlphaSeekBar.getVisibility());

        // Sticker row 1 adds one image sticker and shows its alpha bar. A value of 90 on the bar
        // reaches that sticker's drawable through j.
        click(a.stickerRecycler, 1, R.id.imgRowViewOverlay);
        assertEquals(1, a.imageStickerView.getStickerCount());
        assertEquals(View.VISIBLE, a.stickerAlphaSeekBar.getVisibility());
        a.stickerAlphaSeekBar.setProgress(90f);
        assertEquals(90, ((DrawableSticker) a.imageStickerView.f_2.get(0)).j.getAlpha());
        // Corner 0 of imageStickerView.z removes that sticker. Afterwards showStickerList is still
        // true, and AppState.stickerAlpha reads 255 even though the bar was moved to 90.
        tapSticker(a, a.imageStickerView.z, 0);
        assertEquals(0, a.imageStickerView.getStickerCount());
        assertTrue(EditActivity.showStickerList);
        assertEquals(255, AppState.stickerAlpha);
    }

    @Test
    public void saveOpensShareScreenWithPictureAndEverySecondThroughAd() {
        EditActivity a = start("Quote", "");
        // With the counter at 0, the first save goes straight to ShareActivity and the second
        // waits for the interstitial.
        AppState.adCounter = 0;
        a.saveButton.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The preview bitmap is a capture at the full size of quoteEditView.
        assertEquals(a.quoteEditView.getWidth(), AppState.previewBitmap.getWidth());
        assertEquals(a.quoteEditView.getHeight(), AppState.previewBitmap.getHeight());
        a.saveButton.performClick();
        // Nothing starts until the main looper runs the interstitial path, which then starts
        // ShareActivity.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static CropImage crop(File file) {
        // These are the same extras EditActivity sends. cropBox is ready only after the image
        // loads, hence the wait.
        Intent intent = new Intent().putExtra("image-path", file.getPath()).putExtra("aspectX", 4).putExtra("aspectY", 4);
        CropImage c = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        waitFor(() -> c.imageView.cropBox != null);
        return c;
    }

    @Test
    public void cropSavesSquareOrCancels() throws Exception {
        // A 20 by 40 picture with aspect 4:4 is saved back to the same path as a 20 by 20 square.
        File file = jpeg(20, 40);
        CropImage c = crop(file);
        c.findViewById(R.id.btnCropSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(file.getPath(), shadowOf(c).getResultIntent().getStringExtra("image-path"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(20, saved.getWidth());
        assertEquals(20, saved.getHeight());

        // The second run opens the already cropped 20 by 20 file; Cancel returns RESULT_CANCELED
        // and finishes.
        c = crop(file);
        c.findViewById(R.id.btnCropCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());
    }

    @Test
    public void cropBoxKeepsAspectInsideImageWhenDragged() throws Exception {
        // On a 60 by 30 picture the square box is 30 by 30. Dragging far right and down clamps it
        // to the right edge at Rect(30, 0, 60, 30), and dragging far left gives Rect(0, 0, 30,
        // 30), so the box never leaves the image or changes size.
        CropImage c = crop(jpeg(60, 30));
        View v = c.imageView;
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_MOVE, 1000, 1000);
        assertEquals(new android.graphics.Rect(30, 0, 60, 30), c.imageView.getCropRect());
        touch(v, MotionEvent.ACTION_MOVE, -1000, 100);
        assertEquals(new android.graphics.Rect(0, 0, 30, 30), c.imageView.getCropRect());
    }

    @Test
    public void bitmapHelpersKeepSizeAndChangePixels() {
        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // withAlpha keeps the 4 by 3 size.
        Bitmap faded = AppState.withAlpha(red, 64);
        assertEquals(4, faded.getWidth());
        assertEquals(3, faded.getHeight());

        // A single-colour picture blurs to itself, because every window averages the same colour.
        Bitmap blurredRed = AppState.blurBitmap(null, red, 2);
        assertTrue(blurredRed.sameAs(red));
        Bitmap dot = Bitmap.createBitmap(9, 5, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(4, 2, Color.WHITE);
        // Radius 1 averages a 3 by 3 window. The centre and its diagonal neighbour (3, 1) each see
        // the one white pixel, giving 255 / 9 = 28, while (2, 2), two columns away, sees none.
        // Alpha stays 255.
        Bitmap blurred = AppState.blurBitmap(null, dot, 1);
        assertEquals(9, blurred.getWidth());
        assertEquals(5, blurred.getHeight());
        assertEquals(255 / 9, Color.red(blurred.getPixel(4, 2)));
        assertEquals(255 / 9, Color.red(blurred.getPixel(3, 1)));
        assertEquals(0, Color.red(blurred.getPixel(2, 2)));
        assertEquals(255, Color.alpha(blurred.getPixel(0, 0)));
    }

    @Test
    public void decodeTextReadsServerTextAndKeepsBadInput() {
        // A percent-encoded string is decoded with plus read as a space, while a percent sign not
        // followed by hex digits is returned as given.
        assertEquals("કખ ગ", AppState.decodeText("%E0%AA%95%E0%AA%96+%E0%AA%97"));
        assertEquals("100%", AppState.decodeText("100%"));
    }

    @Test
    public void tabsShowTheirPanelsAndTheFontListForTheSelectedText() {
        EditActivity a = start("A longer quote line", "");
        // Each tab must show its own panel and hide the other three.
        int[] tabs = {R.id.tab_edit_Background, R.id.tab_edit_Text, R.id.tab_edit_overlay, R.id.tab_edit_sticker};
        View[] panels = {a.backgroundPanel, a.textPanel, a.overlayPanel, a.stickerPanel};
        for (int t = 0; t < tabs.length; t++) {
            a.editNavigation.setSelectedItemId(tabs[t]);
            for (int p = 0; p < panels.length; p++) {
                assertEquals(t == p ? View.VISIBLE : View.INVISIBLE, panels[p].getVisibility());
            }
        }
        // The colour tab shows only the colour list; the font tab shows the Gujarati list while
        // the quote is selected.
        a.textNavigation.setSelectedItemId(R.id.navigation_text_color);
        assertEquals(View.VISIBLE, a.textColorRecycler.getVisibility());
        assertEquals(View.INVISIBLE, a.gujaratiFontRecycler.getVisibility());
        assertEquals(View.INVISIBLE, a.fontRecycler.getVisibility());
        a.textNavigation.setSelectedItemId(R.id.navigation_text_font);
        assertEquals(View.INVISIBLE, a.textColorRecycler.getVisibility());
        assertEquals(View.VISIBLE, a.gujaratiFontRecycler.getVisibility());
        assertEquals(View.INVISIBLE, a.fontRecycler.getVisibility());
        a.addWatermarkText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtDlgAddWatermark)).setText("Hi");
        dialog.findViewById(R.id.txtDlgAddWatermark).performClick();
        // Selecting the added text switches the font tab to the Latin list, and tapping inside the
        // quote switches it back.
        assertEquals(View.VISIBLE, a.fontRecycler.getVisibility());
        assertEquals(View.INVISIBLE, a.gujaratiFontRecycler.getVisibility());
        tapSticker(a, a.quoteSticker, -1);
        assertEquals(View.VISIBLE, a.gujaratiFontRecycler.getVisibility());
    }
}
