package messaging;

import java.nio.ByteBuffer;

import engine.BinaryReply;

/** Handles the encoded messages arriving on a channel. */
public interface PlatformMessageHandler {
    /**
     * message holds raw bytes; decoding is left to the handler.
     */
    void onPlatformMessage(ByteBuffer message, BinaryReply reply);
}
