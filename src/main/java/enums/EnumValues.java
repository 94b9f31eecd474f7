package enums;

/** Enum values kept as their 1-based ordinals. */
public class EnumValues {
    public static boolean same(int a, int b) {
        // Both values must use the same 1-based scheme for the comparison to hold.
        return a == b;
    }
}
