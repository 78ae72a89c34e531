/*
 * Volley error listener that drops each error silently; its constructor ignores the start activity
 * passed in.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradetra.quotesgujarati.activities.StartActivity;

public class QuietErrorHandler implements Response.ErrorListener {
    public QuietErrorHandler(StartActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
