package handlers;

import app.notify.ConfigHolder;
import engine.BinaryReply;

/**
 * Answers the calls of the deferred-component channel (role 1) or the process-text channel (role 7).
 * The holder has no deferred-component manager nor text processor, so every call is answered as not
 * implemented: an empty reply.
 */
public class MethodHandler {
    /**
     * Neither the holder nor the role is kept.
     */
    public MethodHandler(ConfigHolder holder, int role) {
    }

    public void onMethodCall(String method, Object arguments, BinaryReply reply) {
        // A null reply is the empty answer that stands for not implemented.
        reply.reply(null);
    }
}
