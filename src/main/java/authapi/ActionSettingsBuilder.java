package authapi;

/** Builds {@link ActionSettings}. */
public class ActionSettingsBuilder {
    /**
     * The flags argument is ignored.
     */
    public ActionSettingsBuilder(int flags) {
    }
}
