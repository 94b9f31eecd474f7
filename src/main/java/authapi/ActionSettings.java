package authapi;

/** Settings of an out-of-band verification email; the language code picks its language. */
public class ActionSettings {
    public String languageCode;

    /**
     * The builder is not read, so languageCode stays null until it is assigned.
     */
    public ActionSettings(ActionSettingsBuilder builder) {
    }
}
