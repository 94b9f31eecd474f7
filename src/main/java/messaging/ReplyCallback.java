package messaging;

/** Receives the decoded answer to a sent message. */
public interface ReplyCallback {
    /**
     * reply is null when JsonCodec decodes an empty answer.
     */
    void reply(Object reply);
}
