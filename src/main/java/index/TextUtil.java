/*
 * Joins three strings in order; a null argument appears as "null".
 */
package index;

public class TextUtil {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
