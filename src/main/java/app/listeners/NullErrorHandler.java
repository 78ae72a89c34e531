/*
 * Volley error listener whose callback does nothing, so request failures pass without any message
 * or retry.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradetra.quotesgujarati.activities.StartActivity;

public class NullErrorHandler implements Response.ErrorListener {
    public NullErrorHandler(StartActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
