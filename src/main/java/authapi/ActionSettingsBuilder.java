package authapi;

/** Builds {@link ActionSettings}; the flag given is kept as is. */
public class ActionSettingsBuilder {
    public final int flags;

    public ActionSettingsBuilder(int flags) {
        this.flags = flags;
    }
}
