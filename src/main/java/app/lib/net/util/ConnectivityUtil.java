/*
 * Answers whether the device has a connected network by asking the system ConnectivityManager
 * through the application object.
 */
package app.lib.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradetra.quotesgujarati.utils.AppController;

public class ConnectivityUtil {

    /** True when the app's ConnectivityManager reports a connected active network. */
    public static boolean isOnline() {
        AppController app = AppController.getInstance();
        // With no application instance yet, the device counts as offline.
        if (app == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
