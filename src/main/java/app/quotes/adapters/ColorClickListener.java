/*
 * Applies a swatch's first color to the editor's selected text sticker and redraws the active
 * sticker view. It does nothing when no text sticker is selected.
 */
package app.quotes.adapters;

import android.graphics.Color;
import android.view.View;

import com.bradetra.quotesgujarati.activities.EditActivity;

public class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final String[] colors;

    // Constructor to initialize both the adapter and the colors
    public ColorClickListener(ColorAdapter adapter, String[] colors) {
        this.adapter = adapter;
        this.colors = colors;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's EditorCallback to be an EditActivity.
        EditActivity editor = (EditActivity) adapter.editor;
        if (editor.selectedTextSticker == null) {
            return;
        }
        editor.selectedTextSticker.m.setColor(Color.parseColor(colors[0]));
        editor.activeStickerView.invalidate();
    }

}
