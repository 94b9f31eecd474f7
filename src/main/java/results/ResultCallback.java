package results;

import java.nio.ByteBuffer;

import app.notify.ConfigHolder;
import engine.BinaryReply;
import messaging.MessageCodec;
import messaging.MessageHandler;
import messaging.PlatformMessageHandler;

/** A basic channel's incoming side: decodes with the holder's codec (second) and passes on to the handler. */
public class ResultCallback implements PlatformMessageHandler {
    public final ConfigHolder holder;
    public final MessageHandler handler;

    public ResultCallback(ConfigHolder holder, MessageHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void onPlatformMessage(ByteBuffer message, BinaryReply reply) {
        // holder.second must be a MessageCodec; a null message decodes as that codec decides, e.g.
        // JsonCodec gives null.
        Object value = ((MessageCodec) holder.second).decode(message);
        // The handler answers through the raw reply wrapped with the same holder.
        handler.onMessage(value, new callbacks.ResultCallback(holder, reply));
    }
}
