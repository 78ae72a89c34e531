package app.quotes.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetra.quotesgujarati.activities.EditActivity;

import app.quotes.state.AppState;
import c.g.a.a.c_2;

/**
 * Adds the tapped overlay image to the editor as a sticker.
 */
public class OverlayClickListener2 implements View.OnClickListener {
    public final OverlayAdapter adapter;
    public final int index;

    // Constructor to initialize both the adapter and the index
    public OverlayClickListener2(OverlayAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // index is the position bound in OverlayAdapter, so it selects the same resource that the
        // tile displays.
        Drawable stickerDrawable = adapter.context.getResources().getDrawable(adapter.overlayResIds[index]);
        // The editor passed to OverlayAdapter must be an EditActivity, or this cast throws
        // ClassCastException.
        EditActivity editor = (EditActivity) adapter.editor;
        editor.stickerDrawable = stickerDrawable;
        editor.stickerImage = new c_2(editor.stickerDrawable);
        editor.stickerImage.j.setAlpha(AppState.defaultAlpha);
        // Only the first overlay goes through a, resets the alpha seek bar to the default and
        // shows it. Later taps pass the new sticker to m instead.
        if(editor.stickerStickerView.getStickerCount() == 0){
            editor.stickerStickerView.a(editor.stickerImage);
            EditActivity.stickerMode = false;
            editor.stickerAlphaSeekBar.setProgress(AppState.defaultAlpha);
            editor.stickerAlphaSeekBar.setVisibility(View.VISIBLE);
        } else {
            editor.stickerStickerView.m(editor.stickerImage);
        }
        // The A flag is set on the quote view and cleared on the sticker view; both views are then
        // redrawn.
        editor.quoteStickerView.A = true;
        editor.quoteStickerView.invalidate();
        editor.stickerStickerView.A = false;
        editor.stickerStickerView.invalidate();
    }
}
