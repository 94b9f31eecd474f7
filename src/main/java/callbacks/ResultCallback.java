package callbacks;

import app.notify.ConfigHolder;
import engine.BinaryReply;
import messaging.MessageCodec;
import mouse.CursorKindMap;

/**
 * The answer to one message of a channel: owner is the channel's holder (its codec in second), sender
 * the message's reply. For the mouse cursor, owner is the view whose cursor is set.
 */
public class ResultCallback {
    /** Cursor kinds by name, filled once and shared. */
    public static CursorKindMap cursorKinds;
    public final Object owner;
    public final BinaryReply sender;

    public ResultCallback(Object owner, BinaryReply sender) {
        this.owner = owner;
        this.sender = sender;
    }

    /**
     * owner must be a ConfigHolder whose second is a MessageCodec. When owner is a cursor view,
     * this cast throws ClassCastException.
     */
    public void reply(Object value) {
        sender.reply(((MessageCodec) ((ConfigHolder) owner).second).encode(value));
    }
}
