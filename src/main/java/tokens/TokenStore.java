/*
 * Opens the private "tokens" preferences and builds the keys used in them. key joins its parts
 * with "|T|" and then "|", so ("s", "a", "b") gives "s|T|a|b".
 */
package tokens;

import android.content.Context;
import android.content.SharedPreferences;

/** Where tokens are kept, each under its key. */
public class TokenStore {
    public final SharedPreferences preferences;

    public TokenStore(Context context) {
        preferences = context.getSharedPreferences("tokens", Context.MODE_PRIVATE);
    }

    public static String key(String subtype, String sender, String scope) {
        return subtype + "|T|" + sender + "|" + scope;
    }
}
