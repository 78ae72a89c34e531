package app.listeners;

import com.bradetra.quotesgujarati.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;

public class FirstListCallback implements c.a.b.q.b_2 {

    public FirstListCallback(StartActivity activity) {
    }

    @Override
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            JSONArray temp = json.getJSONArray("v_list");
            // An empty v_list leaves firstValues unchanged.
            if (temp.length() != 0) {
                JSONObject jsonObject = temp.getJSONObject(0);
                // Split on newlines drops trailing empty entries, so "a\nb\n" gives two values.
                AppState.firstValues = jsonObject.getString("v_data").split("\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
