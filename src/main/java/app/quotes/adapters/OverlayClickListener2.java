/*
 * Turns the tapped overlay resource into a DrawableSticker using the shared alpha from AppState.
 * It puts the sticker on the editor's image sticker view and then redraws both sticker views.
 */
package app.quotes.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetra.quotesgujarati.activities.EditActivity;

import app.quotes.utils.AppState;
import com.xiaopo.flying.sticker.DrawableSticker;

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
        Drawable stickerDrawable = adapter.context.getResources().getDrawable(adapter.overlayResIds[index]);
        EditActivity editor = (EditActivity) adapter.editor;
        editor.stickerDrawable = stickerDrawable;
        editor.currentSticker = new DrawableSticker(editor.stickerDrawable);
        editor.currentSticker.j.setAlpha(AppState.stickerAlpha);
        // The first overlay is added with a(), and it reveals the alpha seek bar preset to the
        // current alpha. When a sticker already exists, the new one goes through m() instead and
        // the seek bar is left as it is.
        if(editor.imageStickerView.getStickerCount() == 0){
            editor.imageStickerView.a(editor.currentSticker);
            EditActivity.showStickerList = false;
            editor.stickerAlphaSeekBar.setProgress(AppState.stickerAlpha);
            editor.stickerAlphaSeekBar.setVisibility(View.VISIBLE);
        } else {
            editor.imageStickerView.m(editor.currentSticker);
        }
        // Sets A to true on the quote view and false on the image view, then invalidates each so
        // both redraw with the new flags.
        editor.quoteStickerView.A = true;
        editor.quoteStickerView.invalidate();
        editor.imageStickerView.A = false;
        editor.imageStickerView.invalidate();
    }
}
