/*
 * Returns an enum constant's zero-based ordinal; a null value throws NullPointerException.
 */
package enums;

public final class EnumSupport {
    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }
}
