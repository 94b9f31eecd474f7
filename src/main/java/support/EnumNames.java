/*
 * Returns an enum constant's declared name through Enum.name, which ignores any toString override.
 */
package support;

public final class EnumNames {
    public static String nameOf(Enum<?> value) {
        return value.name();
    }
}
