/*
 * Takes the first v_list entry of a Volley JSON response and stores its v_data text, split on
 * newlines, in the shared AppState.poemVideos array.
 */
package app.listeners;

import com.android.volley.Response;
import com.bradetra.quotesgujarati.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.quotes.utils.AppState;

public class FirstListCallback implements Response.Listener<JSONObject> {

    /**
     * The activity argument is not kept.
     */
    public FirstListCallback(StartActivity activity) {
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject json = (JSONObject) response;
        try {
            JSONArray temp = json.getJSONArray("v_list");
            // An empty v_list leaves poemVideos unchanged.
            if (temp.length() != 0) {
                JSONObject jsonObject = temp.getJSONObject(0);
                AppState.poemVideos = jsonObject.getString("v_data").split("\n");
            }
        } catch (JSONException e) {
            // A missing key or entry is only logged, and poemVideos keeps its old value.
            e.printStackTrace();
        }
    }
}
