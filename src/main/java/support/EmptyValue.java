package support;

/** The shared empty placeholder. */
public final class EmptyValue {
    /**
     * One shared instance, so identity comparison can test for it.
     */
    public static final EmptyValue INSTANCE = new EmptyValue();
}
