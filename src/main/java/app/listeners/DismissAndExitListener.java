/*
 * Click handler that dismisses the given dialog and then finishes the start activity, so pressing
 * it closes that screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.bradetra.quotesgujarati.activities.StartActivity;

public class DismissAndExitListener implements View.OnClickListener {

    public final StartActivity activity;
    public final Dialog dialog;

    public DismissAndExitListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
