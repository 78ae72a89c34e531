/*
 * Click handler that dismisses the dialog and opens the Google Play details page for this app's
 * package with an ACTION_VIEW intent, letting the system choose the app that handles the link.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradetra.quotesgujarati.activities.StartActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final StartActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        activity.startActivity(intent);
    }
}
