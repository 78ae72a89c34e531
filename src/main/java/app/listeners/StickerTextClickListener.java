/*
 * Dialog button handler that turns non-empty input into a new white, centred TextSticker in the
 * Signika font. It adds the sticker to the quote sticker view and makes it the selected sticker.
 * It then switches the edit screen to its text panel: stickers are locked, other panels hidden,
 * the text tab selected and quotes unlocked.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bradetra.quotesgujarati.R;
import com.bradetra.quotesgujarati.activities.EditActivity;
import com.xiaopo.flying.sticker.TextSticker;

public class StickerTextClickListener implements View.OnClickListener {

    public final EditActivity activity;
    public final Dialog dialog;
    public final EditText input;

    public StickerTextClickListener(EditActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Empty input only shows a toast and adds nothing.
        if (input.getText().toString().equals("")) {
            Toast.makeText(activity, "Add text first.", Toast.LENGTH_SHORT).show();
        } else {
            final EditActivity a = activity;
            String text = input.getText().toString();

            final TextSticker textLayer = new TextSticker(a);
            textLayer.q = text;
            // The font file is loaded from the app's assets each time a sticker is added.
            Typeface typeface = Typeface.createFromAsset(a.getAssets(), "fonts/Signika-Regular.otf");
            textLayer.m.setTypeface(typeface);
            textLayer.m.setColor(Color.WHITE);
            textLayer.p = Layout.Alignment.ALIGN_CENTER;
            textLayer.m();
            a.quoteStickerView.a(textLayer);
            // A is set true on the image sticker view and false on the quote sticker view, and
            // both views are redrawn.
            a.imageStickerView.A = true;
            a.imageStickerView.invalidate();
            a.quoteStickerView.A = false;
            a.quoteStickerView.invalidate();

            // It is stored as the selected sticker so that later text edits, such as
            // TextAddClickListener, act on it.
            a.selectedTextSticker = textLayer;
            a.lockStickers();
            a.hidePanels();
            a.editNavigation.setSelectedItemId(R.id.tab_edit_Text);
            a.textPanel.setVisibility(View.VISIBLE);
            a.unlockQuotes();
            // If the font tab is already selected, the font list is shown in place of the
            // Gujarati font list.
            if (a.textNavigation.getSelectedItemId() == R.id.navigation_text_font) {
                a.fontRecycler.setVisibility(View.VISIBLE);
                a.gujaratiFontRecycler.setVisibility(View.INVISIBLE);
            }

            dialog.dismiss();
        }
    }
}
