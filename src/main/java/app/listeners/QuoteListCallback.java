/*
 * Fills the start screen's daily quote card from a Volley JSON response. The whole quote_list
 * array goes into AppState.dailyQuotes, and the first entry's quote and author, run through
 * decodeText, go into the text views.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bradetra.quotesgujarati.activities.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.quotes.utils.AppState;

public class QuoteListCallback implements Response.Listener<JSONObject> {

    public final StartActivity activity;

    public QuoteListCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject json = (JSONObject) response;
        try {
            AppState.dailyQuotes = json.getJSONArray("quote_list");
            JSONObject jsonObject = AppState.dailyQuotes.getJSONObject(0);

            activity.quoteText.setText(AppState.decodeText(jsonObject.getString("d_quotes")));
            String temp = AppState.decodeText(jsonObject.getString("d_auther"));
            // An empty author hides the author line; otherwise the name gets a "~ " prefix, so
            // Anon shows as ~ Anon.
            if (temp.equals("")) {
                activity.quoteAuthorText.setVisibility(View.GONE);
            } else {
                activity.quoteAuthorText.setText("~ " + temp);
            }

            // The card is made visible only after every field was read. On a JSONException a toast
            // shows the message and the card is left as it was.
            activity.dailyQuoteLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
