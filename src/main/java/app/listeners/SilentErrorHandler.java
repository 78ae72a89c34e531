/*
 * Volley error listener with an empty callback, so failed requests leave the screen and shared
 * state unchanged.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradetra.quotesgujarati.activities.StartActivity;

public class SilentErrorHandler implements Response.ErrorListener {
    public SilentErrorHandler(StartActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
