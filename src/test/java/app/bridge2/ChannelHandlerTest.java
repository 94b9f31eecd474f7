/*
 * Robolectric tests that pin down what ChannelHandler and its helper types do for each target they
 * wrap. The targets include a protobuf writer, a preferences restore check, item store delegation,
 * endpoint ports, mouse cursors, autofill and text input. Also covered are the messaging path
 * between a BinaryChannelHost and a FlutterJNI, where accessibility, system, basic and method
 * channels are encoded by JsonCodec or StandardCodec. Outgoing messages and semantics actions are
 * recorded by the JNI object, and replies to incoming messages are collected in a shared list. A
 * custom shadow counts input restarts so the text input rules can be checked.
 */
package app.bridge2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import com.google.protobuf.*;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.InputTargetType;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.view.AccessibilityBridge;
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowInputMethodManager;

import accessibility.AccessibilityDelegate;
import app.notify.ConfigHolder;
import callbacks.ResultCallback;
import components.*;
import dispatch.ChannelRegistrar;
import endpoints.Endpoint;
import engine.BinaryChannelHost;
import entries.Entry;
import hosting.HostView;
import input.*;
import listeners.Listener;
import messaging.*;
import observe.ChangeObserver;
import state.StateHolder;
import storage.ItemStore;

/**
 * The Imm shadow replaces the input method manager for every test here, so restartInput calls are
 * counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChannelHandlerTest.Imm.class)
public class ChannelHandlerTest {
    /** Counts input restarts, which the platform's input method manager does not show. */
    @Implements(InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        /**
         * Static, so it carries over between tests; tests that read it reset it first.
         */
        static int restarts;

        @Implementation
        protected void restartInput(View v) {
            restarts++;
        }
    }

    static final JsonCodec J = JsonCodec.INSTANCE;
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Records outgoing messages and semantics actions so tests can inspect them; the host is where
     * incoming channel messages are delivered.
     */
    final FlutterJNI jni = new FlutterJNI();
    final BinaryChannelHost host = new BinaryChannelHost(jni);
    final List<ByteBuffer> replies = new ArrayList<>();
    final List<AccessibilityEvent> events = new ArrayList<>();

    @Test
    public void protobufWriter() throws IOException {
        ByteArrayOutputStream got = new ByteArrayOutputStream(), want = new ByteArrayOutputStream();
        CodedOutputStream g = CodedOutputStream.newInstance(got), w = CodedOutputStream.newInstance(want);
        // Every write through ChannelHandler must give the same bytes as the matching
        // CodedOutputStream call on the second stream.
        ChannelHandler c = new ChannelHandler(new CodedOutput(g));
        // The inner schema casts the output back to ChannelHandler and wraps IOException, as the
        // lambda cannot throw it.
        OutputSchema inner = (m, out) -> {
            try {
                ((ChannelHandler) out).writeSInt32(1, Integer.MIN_VALUE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
        double d = Double.longBitsToDouble(0x7ff8000000000123L);
        float f = Float.intBitsToFloat(0x7fc00123);
        c.writeInt32(1, -5); c.writeInt64(2, -6); c.writeUInt32(3, -7); c.writeUInt64(4, -8);
        c.writeSInt32(5, -9); c.writeSInt64(6, Long.MIN_VALUE); c.writeFixed32(7, -10); c.writeFixed64(8, -11);
        c.writeSFixed32(9, 12); c.writeSFixed64(10, 13); c.writeEnum(11, -14); c.writeBool(12, true);
        // writeFloat takes the value before the field number, unlike the other writers.
        c.writeBytes(13, ByteString.copyFrom(new byte[] {1, 2})); c.writeDouble(14, d); c.writeFloat(f, 15);
        c.writeMessage(16, inner, null); c.writeGroup(17, inner, null);
        // CodedOutputStream buffers, so both streams must be flushed before the bytes are
        // compared.
        g.flush();
        w.writeInt32(1, -5); w.writeInt64(2, -6); w.writeUInt32(3, -7); w.writeUInt64(4, -8);
        w.writeSInt32(5, -9); w.writeSInt64(6, Long.MIN_VALUE); w.writeFixed32(7, -10); w.writeFixed64(8, -11);
        w.writeSFixed32(9, 12); w.writeSFixed64(10, 13); w.writeEnum(11, -14); w.writeBool(12, true);
        w.writeByteArray(13, new byte[] {1, 2}); w.writeDouble(14, d); w.writeFloat(15, f);
        // A nested message is its tag, the inner body's size as a varint, then the body; a group
        // has no length and is closed by an end-group tag instead.
        w.writeTag(16, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        w.writeUInt32NoTag(CodedOutputStream.computeSInt32Size(1, Integer.MIN_VALUE));
        w.writeSInt32(1, Integer.MIN_VALUE);
        w.writeTag(17, WireFormat.WIRETYPE_START_GROUP);
        w.writeSInt32(1, Integer.MIN_VALUE);
        w.writeTag(17, WireFormat.WIRETYPE_END_GROUP);
        w.flush();
        assertArrayEquals(want.toByteArray(), got.toByteArray());
    }

    @Test
    public void restoreCheck() {
        SharedPreferences p = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        p.edit().putString("k", "v").commit();
        // The first construction clears the preferences and creates the no-backup file; the second
        // finds the file and leaves the new value alone.
        new ChannelHandler(ctx);
        assertTrue(p.getAll().isEmpty());
        assertTrue(new File(ctx.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        p.edit().putString("k", "v").commit();
        new ChannelHandler(ctx);
        assertEquals("v", p.getString("k", null));
    }

    /** An accessibility bridge on a root view whose parent records the events sent. */
    AccessibilityDelegate bridge() {
        FrameLayout parent = new FrameLayout(ctx) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent e) {
                // Captures each event the root asks its parent to send, and returns add's result,
                // which is true.
                return events.add(e);
            }
        };
        View root = new View(ctx);
        parent.addView(root);
        // The platform only sends accessibility events while the manager is enabled.
        shadowOf(ctx.getSystemService(AccessibilityManager.class)).setEnabled(true);
        return new AccessibilityDelegate(new AccessibilityBridge(root));
    }

    ByteBuffer a11y(Map<String, ?> message) {
        ByteBuffer b = J.encode(message);
        // Replies go to the shared list; the buffer is returned so callers can check it was read
        // to the end.
        host.receive("flutter/accessibility", b, replies::add);
        return b;
    }

    void assertAnsweredNull(int n) {
        assertEquals(n, replies.size());
        for (ByteBuffer r : replies) assertNull(J.decode(r));
    }

    @Test
    public void accessibilityMessages() {
        ConfigHolder h = new ConfigHolder(host, jni);
        AccessibilityDelegate d = bridge();
        // With no delegate set yet, the message is still read to the end but makes no event.
        assertEquals(0, a11y(Map.of("type", "tap", "nodeId", 5)).remaining());
        assertTrue(events.isEmpty());
        h.second = d;
        for (String t : new String[] {"tap", "longPress", "focus"}) a11y(Map.of("type", t, "nodeId", 5));
        a11y(Map.of("type", "announce", "data", Map.of("message", "hi")));
        assertAnsweredNull(5);
        int[] types = {1, 2, 8, AccessibilityEvent.TYPE_ANNOUNCEMENT};
        // tap, longPress and focus give event types 1, 2 and 8 on node 5, and announce gives an
        // announcement whose text is the message; all four messages are answered with null.
        for (int i = 0; i < 4; i++) assertEquals(types[i], events.get(i).getEventType());
        assertEquals("[hi]", events.get(3).getText().toString());
    }

    @Test // without an id or a message, or of an unknown type, a message is only answered
    public void accessibilityIgnored() {
        new ConfigHolder(host, jni).second = bridge();
        a11y(Map.of("type", "tap"));
        a11y(Map.of("type", "announce", "data", Map.of()));
        a11y(Map.of("type", "tooltip", "data", Map.of("message", "t")));
        // A known message type with an unknown name is also only answered.
        a11y(Map.of("type", "other", "nodeId", 5));
        assertAnsweredNull(4);
        assertTrue(events.isEmpty());
    }

    @Test
    public void itemStore() {
        List<String> calls = new ArrayList<>();
        Entry e = new Entry() {};
        Listener l = new Listener() {};
        ChangeObserver o = new ChangeObserver() {};
        ItemStore store = (ItemStore) Proxy.newProxyInstance(ItemStore.class.getClassLoader(),
                new Class<?>[] {ItemStore.class}, (p, m, a) -> {
                    calls.add(m.getName() + Arrays.asList(a));
                    return e;
                });
        ChannelHandler c = new ChannelHandler((StoreHost) () -> store);
        assertSame(e, c.getEntry(1));
        // Each call must reach the store once, with the same arguments, in this order.
        c.insertItem(2, l); c.updateItem(3, l); c.removeItem(4); c.addListener(o); c.removeListener(o);
        assertEquals(List.of("getEntry[1]", "insertItem[2, " + l + "]", "updateItem[3, " + l + "]",
                "removeItem[4]", "addListener[" + o + "]", "removeListener[" + o + "]"), calls);
    }

    @Test
    public void endpointPort() {
        assertEquals(443, new ChannelHandler(new Endpoint(Endpoint.Scheme.HTTPS)).getPort());
        assertEquals(80, new ChannelHandler(new Endpoint(Endpoint.Scheme.HTTP)).getPort());
        ChannelHandler file = new ChannelHandler(new Endpoint(Endpoint.Scheme.FILE));
        // FILE has no port, so getPort fails with an AssertionError naming the scheme.
        assertEquals("FILE not handled", assertThrows(AssertionError.class, file::getPort).getMessage());
    }

    @Test
    public void mouseCursor() {
        HostView v = new HostView(ctx);
        ChannelHandler c = new ChannelHandler(new ResultCallback(v, null), 0);
        // "text" maps to system icon 1008, and a name with no mapping falls back to 1000.
        c.setCursor("text");
        assertEquals(PointerIcon.getSystemIcon(ctx, 1008), v.getPointerIcon());
        c.setCursor("unknown");
        assertEquals(PointerIcon.getSystemIcon(ctx, 1000), v.getPointerIcon());
    }

    @Test
    public void autofillToggle() {
        StateHolder s = new StateHolder(new Toggle());
        ChannelHandler c = new ChannelHandler(s, 0);
        c.enableAutofill();
        assertTrue(s.toggle.on);
        c.disableAutofill();
        assertFalse(s.toggle.on);
        s.closed = true;
        // Once the holder is closed, enabling throws and the toggle stays off.
        assertThrows(IllegalStateException.class, c::enableAutofill);
        assertFalse(s.toggle.on);
    }

    @Test
    public void textInput() {
        Imm.restarts = 0;
        TextInputPlugin p = new TextInputPlugin(new View(ctx));
        ChannelHandler c = new ChannelHandler(p, 0);
        // Setting the client copies the config's text into the editable, marks a restart as
        // pending and records client id 7.
        c.setEditingClient(7, new InputClient(new ConfigHolder("f", null, null, new CredentialInfo("ab", 0, 2))));
        assertEquals("ab", p.editable.toString());
        assertTrue(p.restartInputPending);
        assertEquals(7, p.inputTarget.id);
        c.updateEditingState(new CredentialInfo("ab", 0, 2));
        c.updateEditingState(new CredentialInfo("abc", 0, 2));
        // Across both updates only one restart happens, and the changed text is still applied.
        assertEquals(1, Imm.restarts);
        assertEquals("abc", p.editable.toString());
        // Changing text inside the same composing region causes another restart.
        c.updateEditingState(new CredentialInfo("xbc", 0, 2));
        assertEquals(2, Imm.restarts);
        c.setClientFocus(8, true);
        assertEquals(InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW, p.inputTarget.type);
        c.setClientFocus(9, false);
        assertEquals(InputTargetType.PHYSICAL_DISPLAY_PLATFORM_VIEW, p.inputTarget.type);
        // A scale of 2 with a translation of 10, 20 maps the 4 by 3 box to right 10 + 4*2 = 18 and
        // bottom 20 + 3*2 = 26.
        c.updateTransform(4, 3, new double[] {2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 1, 0, 10, 20, 0, 1});
        assertEquals(new Rect(10, 20, 18, 26), p.lastClientRect);
    }

    @Test // a composing region of another length restarts, none before never does; bounds round outwards, w divides
    @Config(qualifiers = "xhdpi")
    public void textInputRules() {
        TextInputPlugin p = new TextInputPlugin(new View(ctx));
        ChannelHandler c = new ChannelHandler(p, 0);
        c.updateEditingState(new CredentialInfo("ab", 0, 2));
        Imm.restarts = 0;
        c.updateEditingState(new CredentialInfo("ab", 0, 1));
        c.updateEditingState(new CredentialInfo("ab", -1, -1));
        c.updateEditingState(new CredentialInfo("xy", 0, 2));
        assertEquals(2, Imm.restarts);
        // At xhdpi the bounds are doubled: left 0.3*2 = 0.6 rounds down to 0 and right (0.3 +
        // 10.1)*2 = 20.8 rounds up to 21.
        c.updateTransform(10.1, 1, new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0.3, 0, 0, 1});
        assertEquals(new Rect(0, 0, 21, 2), p.lastClientRect);
        // The 0.1 makes w = 0.1*x + 1, so x = 10 maps to 10/2 = 5, and y = 4 keeps w = 1; the
        // doubled bounds are 10 by 8.
        c.updateTransform(10, 4, new double[] {1, 0, 0, 0.1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        assertEquals(new Rect(0, 0, 10, 8), p.lastClientRect);
    }

    @Test
    public void namesAndKeys() throws Exception {
        Field f = ChannelHandler.class.getField("kind");
        // Built from a Field, toString gives the field's own description.
        assertEquals("public int app.bridge2.ChannelHandler.kind", new ChannelHandler(f).toString());
        assertEquals("x|T|y|*", ChannelHandler.joinKey("x", "y"));
        assertEquals("FieldValue.serverTimestamp", new ServerTimestampValue().describe());
    }

    @Test
    public void systemChannel() {
        ((ConfigHolder) new ChannelHandler(host).delegate).sendMessage(Map.of("type", "memoryPressure"), null);
        FlutterJNI.Message m = jni.messages.get(0);
        assertEquals("flutter/system", m.channel());
        assertEquals(Map.of("type", "memoryPressure"), J.decode(m.message()));
        assertNull(m.reply());
    }

    @Test
    public void platformMessageSink() {
        ByteBuffer b = StandardCodec.encode(Map.of("k", List.of(1L, "s", true)));
        // The handler must read the whole message and never reply, as any reply calls fail().
        new ChannelHandler().onPlatformMessage(b, r -> fail());
        assertEquals(0, b.remaining());
    }

    @Test // Standard codec: a size of 254 or more takes 254 and 2 bytes; a double is aligned to 8 from the start
    public void standardCodecLayout() {
        String s = "a".repeat(300);
        ByteBuffer b = StandardCodec.encode(List.of(1.5, s)).order(ByteOrder.LITTLE_ENDIAN);
        // For the 320 bytes: list tag and size take 2, the double tag 1 and padding 5, so the
        // double sits at 8 to 15. The string tag is at 16, the 254 marker at 17 (read back signed
        // as -2), the size 300 at 18 and 19, and then 300 bytes.
        assertEquals(320, b.remaining());
        assertEquals(1.5, b.getDouble(8), 0);
        assertEquals(-2, b.get(17));
        assertEquals(300, b.getShort(18));
        assertEquals(List.of(1.5, s), StandardCodec.decode(b));
    }

    @Test
    public void semanticsActions() {
        ConfigHolder h = new ConfigHolder(host, jni);
        ArrayList<Object> args = new ArrayList<>(List.of(1, "a"));
        h.dispatchSemanticsAction(3, AccessibilityBridge.Action.TAP);
        h.dispatchSemanticsActionWithData(4, AccessibilityBridge.Action.LONG_PRESS, args);
        // A plain dispatch records node 3, action value 1 and no arguments; with data, the
        // arguments are encoded by StandardCodec and decode back to the same list.
        assertEquals(new FlutterJNI.Action(3, 1, null), jni.actions.get(0));
        FlutterJNI.Action a = jni.actions.get(1);
        assertEquals(List.of(4, 2), List.of(a.nodeId(), a.action()));
        assertEquals(args, StandardCodec.decode(a.args()));
    }

    @Test
    public void basicMessageChannel() {
        List<Object> got = new ArrayList<>();
        ConfigHolder out = new ConfigHolder(host, "out", J);
        out.sendMessage("x", got::add);
        out.sendMessage("y", got::add);
        // Each reply is decoded and handed to its own callback; a null reply gives null.
        jni.messages.get(0).reply().reply(J.encode(List.of(1, "z")));
        jni.messages.get(1).reply().reply(null);
        assertEquals(Arrays.asList(List.of(1, "z"), null), got);
        List<Runnable> queue = new ArrayList<>();
        // The registrar only queues the work, so the reply comes after the queued runnable runs.
        ConfigHolder in = new ConfigHolder(22, "in", host, J, (ChannelRegistrar) queue::add);
        in.setMessageHandler((m, r) -> r.reply(m + "!"));
        host.receive("in", J.encode("hi"), replies::add);
        assertTrue(replies.isEmpty());
        queue.get(0).run();
        assertEquals("hi!", J.decode(replies.get(0)));
        in.setMessageHandler(null);
        // With the handler removed, the message is answered at once with null.
        host.receive("in", J.encode("hi"), replies::add);
        assertNull(replies.get(1));
    }

    @Test
    public void methodChannels() {
        new ConfigHolder(host);
        new ConfigHolder(host, ctx.getPackageManager());
        // Each of the two constructors serves one of these channels; a call named "m" is read to
        // the end and answered with null.
        for (String channel : new String[] {"flutter/deferredcomponent", "flutter/processtext"}) {
            ByteBuffer name = StandardCodec.encode("m"), args = StandardCodec.encode(Map.of("a", 1));
            ByteBuffer call = ByteBuffer.allocate(name.remaining() + args.remaining()).put(name).put(args).flip();
            host.receive(channel, call, replies::add);
            assertEquals(0, call.remaining());
        }
        assertEquals(Arrays.asList(null, null), replies);
    }
}
