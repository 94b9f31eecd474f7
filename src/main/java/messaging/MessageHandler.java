package messaging;

import callbacks.ResultCallback;

/** Handles the decoded messages of a basic message channel; answers each through reply. */
public interface MessageHandler {
    /**
     * The answer goes through reply, not through a return value.
     */
    void onMessage(Object message, ResultCallback reply);
}
