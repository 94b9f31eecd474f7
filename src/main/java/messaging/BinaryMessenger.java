package messaging;

import java.nio.ByteBuffer;

import dispatch.ChannelRegistrar;
import engine.BinaryReply;

/** Sends encoded messages to named channels and routes incoming ones to a handler per channel. */
public interface BinaryMessenger {
    /** A null reply means no answer is wanted. */
    void send(String channel, ByteBuffer message, BinaryReply reply);

    /** A null handler removes the channel's handler. */
    void setHandler(String channel, PlatformMessageHandler handler);

    /** Like setHandler, but the handler runs through the queue. */
    void setHandlerOnQueue(String channel, PlatformMessageHandler handler, ChannelRegistrar queue);
}
