package authcore;

/** The reCAPTCHA config could not be fetched. */
public class RecaptchaConfigException extends Exception {
    /**
     * A checked exception: callers must catch or declare it.
     */
    public RecaptchaConfigException(String message) {
        super(message);
    }
}
