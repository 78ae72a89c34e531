/*
 * Dialog button handler for the post screen. When the checkbox is ticked, it records
 * delete_image_help as true in the default shared preferences, and it dismisses the dialog either
 * way.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.bradetra.quotesgujarati.activities.MyPostActivity;

public class DeleteHelpDialogListener implements DialogInterface.OnClickListener {

    public final MyPostActivity activity;
    public final CheckBox checkBox;

    public DeleteHelpDialogListener(MyPostActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked()) {
            Context context = activity.getApplicationContext();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("delete_image_help", true);
            // apply writes to disk asynchronously, but the in-memory preference value changes at
            // once.
            editor.apply();
        }
        dialog.dismiss();
    }
}
