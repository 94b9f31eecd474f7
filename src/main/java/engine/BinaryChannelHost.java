package engine;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import dispatch.ChannelRegistrar;
import messaging.BinaryMessenger;
import messaging.PlatformMessageHandler;

/** Carries channel messages between this side and the engine, one handler per channel. */
public class BinaryChannelHost implements BinaryMessenger {
    /**
     * A record, so a registration is replaced whole and never changes after it is stored.
     */
    private record Handler(PlatformMessageHandler handler, ChannelRegistrar queue) {}

    public final FlutterJNI engine;
    private final Map<String, Handler> handlers = new HashMap<>();

    public BinaryChannelHost(FlutterJNI engine) {
        this.engine = engine;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        // Goes straight to the engine; no locally registered handler is consulted.
        engine.dispatchPlatformMessage(channel, message, reply);
    }

    @Override
    public void setHandler(String channel, PlatformMessageHandler handler) {
        // Equivalent to a null queue: the handler runs on the thread that delivers the message.
        setHandlerOnQueue(channel, handler, null);
    }

    /** A null queue runs the handler on the caller's thread. */
    @Override
    public synchronized void setHandlerOnQueue(String channel, PlatformMessageHandler handler, ChannelRegistrar queue) {
        // A null handler unregisters the channel; its messages then get a null reply. Registering
        // again replaces the old handler.
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new Handler(handler, queue));
        }
    }

    /** A message from the engine; with no handler for the channel the answer is null. */
    public void receive(String channel, ByteBuffer message, BinaryReply reply) {
        // The lock covers only the lookup. Handlers run outside it, so a slow handler does not
        // hold up registration on other threads.
        Handler h;
        synchronized (this) {
            h = handlers.get(channel);
        }
        if (h == null) {
            reply.reply(null);
        } else if (h.queue == null) {
            h.handler.onPlatformMessage(message, reply);
        } else {
            // h is the registration seen at lookup, so a later replacement does not redirect this
            // message.
            h.queue.execute(() -> h.handler.onPlatformMessage(message, reply));
        }
    }
}
