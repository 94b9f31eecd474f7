package async;

/** The key a scope's context keeps its Job under. */
public final class JobKey {
    /**
     * There is no equals override, so lookups must use this very instance as the key.
     */
    public static final JobKey KEY = new JobKey();
}
