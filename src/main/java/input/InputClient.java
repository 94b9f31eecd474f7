package input;

import app.notify.ConfigHolder;

/** A text input client's configuration; autofill is its kind-21 autofill holder or null. */
public class InputClient {
    public final ConfigHolder autofill;

    /**
     * autofill may be null, and a holder of another kind is not rejected here.
     */
    public InputClient(ConfigHolder autofill) {
        this.autofill = autofill;
    }
}
