package measurement;

/** Names of the measurement flags that {@link Settings} holds. */
public class Flags {
    /** Lets int[] and long[] bundle entries be persisted. */
    public static final String BUNDLE_ARRAYS = "bundle_arrays";
}
