package messaging;

import dispatch.ChannelRegistrar;
import handlers.MethodHandler;

/** A named channel of method calls; queue (null: none) is where its handler runs. */
public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final StandardCodec codec;
    public final ChannelRegistrar queue;

    public MethodChannel(BinaryMessenger messenger, String name, StandardCodec codec, ChannelRegistrar queue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.queue = queue;
    }

    /** Registers on the messenger a handler that decodes each call and gives it to handler. */
    public void setCallHandler(MethodHandler handler) {
        messenger.setHandlerOnQueue(name, (message, reply) -> {
            // A call is two values in sequence: the method name, then its arguments.
            Object[] call = codec.decodeCall(message);
            // The name must decode as a String, or this cast throws ClassCastException.
            handler.onMethodCall((String) call[0], call[1], reply);
        }, queue);
    }
}
