package messaging;

import java.nio.ByteBuffer;

import app.notify.ConfigHolder;
import engine.BinaryReply;

/** Decodes an answer with the channel's codec (holder.second) and hands it to the callback. */
public class ReplyWrapper implements BinaryReply {
    public final ConfigHolder holder;
    public final ReplyCallback callback;

    public ReplyWrapper(ConfigHolder holder, ReplyCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void reply(ByteBuffer reply) {
        // holder.second must be a MessageCodec or the cast throws; a null reply goes to decode as
        // is.
        callback.reply(((MessageCodec) holder.second).decode(reply));
    }
}
