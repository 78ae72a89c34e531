/*
 * Base activity for runtime permissions. Subclasses call requestPermissionsIfNeeded or
 * requestStoragePermission and implement the granted and denied callbacks. Permissions already
 * held are filtered out; if none remain, onPermissionGranted runs at once, and otherwise the
 * system request is made. The answer arrives in onRequestPermissionsResult, which counts the
 * request as granted only when every result is granted. Otherwise it shows a snackbar linking to
 * app settings and then calls onPermissionDenied, passing the request code through unchanged.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.bradetra.quotesgujarati.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PermissionActivity extends AppCompatActivity {

    /**
     * Asks for write access to external storage under request code 100, so both callbacks receive
     * 100.
     */
    public void requestStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionsIfNeeded(permissions, 100);
    }

    /**
     * Requests only the permissions not yet held. An empty input array counts as all granted and
     * calls onPermissionGranted straight away.
     */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        List<String> ungranted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED)
                ungranted.add(permissions[i]);
        String[] toBeRequested = ungranted.toArray(new String[ungranted.size()]);
        if (toBeRequested.length == 0) {
            onPermissionGranted(requestCode);
            return;
        }
        // Sums checkSelfPermission results, which are 0 for granted and -1 for denied. Two
        // ungranted permissions give -2, and only an all-granted set sums to PERMISSION_GRANTED.
        int deniedBefore = 0;
        boolean wantExplain = false;
        for (String singlePermission : toBeRequested) {
            deniedBefore += ContextCompat.checkSelfPermission(this, singlePermission);
            if (!wantExplain) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(singlePermission))
                    wantExplain = true;
            }
        }

        if (deniedBefore != PackageManager.PERMISSION_GRANTED) {
            for (String singlePermission : toBeRequested) {
                if (TextUtils.isEmpty(singlePermission)) {
                    throw new IllegalArgumentException(
                            "Permission request for permissions " + Arrays.toString(toBeRequested) +
                                    " must not contain null or empty values");
                }
            }
            // API 23 and higher ask the system directly; on older versions ActivityCompat posts the
            // result to the main looper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(toBeRequested, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, toBeRequested, requestCode);
            }
            return;
        }
        onPermissionGranted(requestCode);
    }

    /**
     * Called with the request code when every requested permission is held, either before asking
     * or after the user's answer.
     */
    public abstract void onPermissionGranted(int requestCode);

    /**
     * Called with the request code after any denial, or after a result with no entries, once the
     * snackbar has been attempted.
     */
    public abstract void onPermissionDenied(int requestCode);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same summing rule as above: results [0, -1] give -1, so one denial makes the
        // whole request count as denied.
        int sum = 0;
        for (int grantResult : grantResults) {
            sum += grantResult;
        }

        // An empty grantResults array falls to the denied branch.
        if (grantResults.length > 0 && sum == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            try {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG);
                String btnText = getString(R.string.SETTING);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package: URI opens this app's own details page in system settings.
                        i.setData(Uri.parse("package:" + getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(i);
                    }
                };

                snackbar.setAction(btnText, listener);
                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.GREEN);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.CYAN);
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even when building or styling the snackbar threw, since that exception is
            // only logged.
            onPermissionDenied(requestCode);
        }
    }
}
