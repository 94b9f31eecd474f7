package actor;

/** The default undelivered-message callback: a message left when an actor ends is dropped. */
public final class DefaultContext {
    /**
     * One shared, stateless instance; the messages it is given are ignored.
     */
    public static final DefaultContext INSTANCE = new DefaultContext();

    public void onUndelivered(Object message, Throwable cause) {
    }
}
