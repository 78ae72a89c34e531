/*
 * Applies the font at a stored FontAdapter position to the editor's selected text sticker. It
 * rebuilds the "fonts/" asset path from the adapter's fonts array and loads the typeface. It then
 * sets the typeface through the sticker's m member, calls the sticker's m() and redraws the active
 * sticker view.
 */
package app.quotes.adapters;

import android.graphics.Typeface;
import android.view.View;

import com.bradetra.quotesgujarati.activities.EditActivity;

import app.common.text.AssetPaths;

public class FontFileClickListener implements View.OnClickListener {

    public final FontAdapter adapter;
    public final int index;

    // Constructor to initialize both the adapter and the index
    public FontFileClickListener(FontAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Use the reference to the adapter to access its class-level members
        String fontPath = AssetPaths.path("fonts/").append(adapter.fonts[index]).toString();
        Typeface font = Typeface.createFromAsset(adapter.context.getAssets(), fontPath);
        // The adapter's EditorCallback must be an EditActivity. The typeface is loaded even when
        // no sticker is selected, and the tap is then dropped.
        EditActivity editor = (EditActivity) adapter.editor;
        if (editor.selectedTextSticker == null) {
            return;
        }
        editor.selectedTextSticker.m.setTypeface(font);
        editor.selectedTextSticker.m();
        editor.activeStickerView.invalidate();
    }

}
