/*
 * Builds Volley JSON requests whose URL is first rewritten by apiUrl. The static call runs as an
 * argument to super, so the rewrite is done before Volley sees the URL.
 */
package app.lib.net.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Volley's JsonObjectRequest. When the system property app.api.base is set (never on a phone), it
 * replaces the https://api.example base of the URL.
 */
public class JsonDataRequest extends JsonObjectRequest {

    public JsonDataRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, apiUrl(url), body, listener, errorListener);
    }

    private static String apiUrl(String url) {
        String base = System.getProperty("app.api.base");
        // Only the fixed prefix is swapped, so a path and query after it, such as /quotes?x=1, are
        // kept as they are.
        if (base != null && url.startsWith("https://api.example")) {
            return base + url.substring("https://api.example".length());
        }
        return url;
    }
}
