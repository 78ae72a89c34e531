/*
 * Reads the app_version of the first app_ver entry in a Volley JSON response. When that value is
 * anything other than the string 3.0, it asks the start activity to show its update dialog.
 */
package app.listeners;

import com.android.volley.Response;
import com.bradetra.quotesgujarati.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckCallback implements Response.Listener<JSONObject> {

    public final StartActivity activity;

    public VersionCheckCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject json = (JSONObject) response;
        try {
            JSONArray app_ver_array = json.getJSONArray("app_ver");
            JSONObject jsonObject = app_ver_array.getJSONObject(0);
            String new_version = jsonObject.getString("app_version");
            // The versions are compared as text, so 3.1 and 2.9 both trigger the dialog.
            if (!"3.0".equals(new_version)) {
                activity.showUpdateDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
