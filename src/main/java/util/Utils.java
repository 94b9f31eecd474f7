package util;

/** String helpers. */
public class Utils {
    public static String concat(String s, long n) {
        return s + n;
    }

    /** The object as text. */
    public static String inspect(Object o) {
        // A null object gives the text "null" instead of throwing.
        return String.valueOf(o);
    }
}
