package actor;

/** Handles each message an actor receives. */
public interface MessageConsumer {
    /**
     * The message arrives untyped; the implementer casts it as needed.
     */
    void consume(Object message);
}
