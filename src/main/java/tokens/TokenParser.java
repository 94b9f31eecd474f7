package tokens;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenParser {
    /** The stored form of a token: JSON with the token, the app version and when it was made; null if it cannot be made. */
    public static String encode(String token, String appVersion, long millis) {
        try {
            // e.g. token "t", version "1", millis 5 give
            // {"token":"t","appVersion":"1","timestamp":5}, keys in any order.
            return new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", millis).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
