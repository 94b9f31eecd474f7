package engine;

import java.nio.ByteBuffer;

/** Takes the encoded answer to one message; null is an empty answer. */
public interface BinaryReply {
    /**
     * receive passes null here when no handler is registered for the channel.
     */
    void reply(ByteBuffer reply);
}
