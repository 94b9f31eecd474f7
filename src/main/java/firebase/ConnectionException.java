package firebase;

/** A request failed because the network could not be reached. */
public class ConnectionException extends Exception {
    /**
     * A checked exception: callers must catch or declare it.
     */
    public ConnectionException(String message) {
        super(message);
    }
}
