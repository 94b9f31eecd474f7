/*
 * Stand-in for FlutterJNI, the engine: keeps each platform message and semantics action dispatched
 * to it, so a caller can see them and answer a message through its reply.
 */
package io.flutter.embedding.engine;

import io.flutter.view.AccessibilityBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import engine.BinaryReply;
import messaging.StandardCodec;

public class FlutterJNI {
    public record Message(String channel, ByteBuffer message, BinaryReply reply) {}

    /** args is the action's argument in the standard codec, or null. */
    public record Action(int nodeId, int action, ByteBuffer args) {}

    public final List<Message> messages = new ArrayList<>();
    public final List<Action> actions = new ArrayList<>();

    /**
     * Only records the message. Unlike Flutter's engine, the stub never answers the reply.
     */
    public synchronized void dispatchPlatformMessage(String channel, ByteBuffer message, BinaryReply reply) {
        messages.add(new Message(channel, message, reply));
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public synchronized void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action, Object args) {
        actions.add(new Action(nodeId, action.value, args == null ? null : StandardCodec.encode(args)));
    }
}
