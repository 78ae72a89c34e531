/*
 * Handles a Volley JSON response by storing its ad_list array on the start activity. When the
 * first entry's data_main text is non-empty, it splits that text into lines and gives them to an
 * ExitAdAdapter on the home grid.
 */
package app.listeners;

import com.android.volley.Response;
import com.bradetra.quotesgujarati.activities.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.quotes.adapters.ExitAdAdapter;

public class AdListCallback implements Response.Listener<JSONObject> {

    public final StartActivity activity;

    public AdListCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject json = (JSONObject) response;
        try {
            // exitData stays set even if reading the first entry below fails.
            activity.exitData = json.getJSONArray("ad_list");
            try {
                String s = activity.exitData.getJSONObject(0).getString("data_main");
                if (!s.equals("")) {
                    String[] values = s.split("\n");
                    activity.homeGrid.setAdapter(new ExitAdAdapter(activity, values));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
