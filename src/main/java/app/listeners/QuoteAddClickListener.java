/*
 * Dialog button handler that dismisses the dialog. For non-empty input, it sets that text on the
 * edit screen's quote sticker and redraws the quote sticker view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bradetra.quotesgujarati.activities.EditActivity;

public class QuoteAddClickListener implements View.OnClickListener {

    public final EditActivity activity;
    public final Dialog dialog;
    public final EditText input;

    public QuoteAddClickListener(EditActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Empty input only shows a toast, and the sticker keeps its current text.
        if (input.getText().toString().equals("")) {
            Toast.makeText(activity, "Add quote first.", Toast.LENGTH_SHORT).show();
        } else {
            activity.quoteSticker.q = input.getText().toString();
            // q is set before m() is called on the sticker and before the sticker is handed to the
            // view's m().
            activity.quoteSticker.m();
            activity.quoteStickerView.m(activity.quoteSticker);
            activity.quoteStickerView.invalidate();
            dialog.dismiss();
        }
    }
}
