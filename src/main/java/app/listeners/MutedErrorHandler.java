/*
 * Volley error listener that ignores every error; the activity given to the constructor is not
 * kept.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradetra.quotesgujarati.activities.StartActivity;

public class MutedErrorHandler implements Response.ErrorListener {
    public MutedErrorHandler(StartActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
