/*
 * Two argument checks that return their argument unchanged when it passes, so a call can wrap a
 * value inline.
 */
package base;

import android.text.TextUtils;

/** Argument checks shared by the library's entry points. */
public class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * Both null and the empty string fail through TextUtils.isEmpty, but a string of only spaces
     * passes.
     */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
