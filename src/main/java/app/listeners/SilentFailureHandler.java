/*
 * Volley error listener that does nothing on failure; the start activity handed to its constructor
 * is not stored.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradetra.quotesgujarati.activities.StartActivity;

public class SilentFailureHandler implements Response.ErrorListener {
    public SilentFailureHandler(StartActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
