/*
 * Holds three null guards that differ only in their message: a named parameter, an expression that
 * must not be null, or no message at all.
 */
package runtime;

/** Null checks; each throws NullPointerException for a null value. */
public class Checks {
    public static void notNullParameter(Object value, String name) {
        if (value == null) {
            // For example, the name "id" gives "Parameter id is null".
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }

    public static void notNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
