/*
 * Each constructor picks one role by storing a different object in delegate and a number in kind,
 * and each method casts delegate to the one type it works on. The roles are a protobuf field
 * writer over a CodedOutput, a receiver of Flutter accessibility messages, a forwarder to a
 * StoreHost's item store, a port lookup for an Endpoint, a mouse-cursor setter, a
 * SharedPreferences holder that wipes restored state, an autofill toggle, and a text-input bridge
 * that drives a TextInputPlugin. The text-input methods share the plugin's restartInputPending
 * flag. setEditingClient raises it, updateEditingState may raise it and then consumes it by
 * restarting input, and setClientFocus clears it after restarting input itself.
 */
package app.bridge2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutput;
import com.google.protobuf.MessageLite;
import com.google.protobuf.OutputSchema;

import io.flutter.plugin.editing.InputTargetType;
import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.view.AccessibilityBridge;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Objects;

import accessibility.AccessibilityDelegate;
import accessibility.AccessibilityHandler;
import app.notify.ConfigHolder;
import callbacks.ResultCallback;
import compat.ContextHelper;
import components.StoreHost;
import components.Toggle;
import config.GlobalState;
import editstate.EditState;
import endpoints.Endpoint;
import engine.BinaryChannelHost;
import engine.BinaryReply;
import entries.Entry;
import enums.EnumSupport;
import geometry.BoundsAccumulator;
import hosting.HostView;
import input.CredentialInfo;
import input.InputClient;
import lifecycle.StateListener;
import listeners.Listener;
import messaging.JsonCodec;
import messaging.MessageHandler;
import messaging.PlatformMessageHandler;
import messaging.StandardCodec;
import mouse.CursorKindMap;
import mouse.CursorTarget;
import network.PortProvider;
import observe.ChangeObserver;
import state.StateHolder;
import storage.ItemStore;
import support.EmptyValue;
import support.EnumNames;

public final class ChannelHandler 
implements
        ItemStore,
        AccessibilityHandler,
        PlatformMessageHandler,
        MessageHandler,
        StateListener,
        PortProvider {

    /**
     * Holds the object this handler works on, and its runtime type follows kind; calling a method
     * on a handler built for another role throws ClassCastException at the cast.
     */
    public Object delegate;
    /**
     * Every constructor sets it, and toString prints the wrapped Field only when it is 6.
     */
    public int kind;

    /**
     * Kind 3 falls into the int constructor's default branch, so delegate becomes
     * EmptyValue.INSTANCE.
     */
    public ChannelHandler() {
        this(3);
    }

    /**
     * Only 11 and 16 get their own delegate: 11 shares GlobalState's values object and 16 gets a
     * fresh HashMap, while any other number stores EmptyValue.INSTANCE.
     */
    public ChannelHandler(int type) {
        this.kind = type;
        if (type != 11) {
            if (type != 16) {
                this.delegate = EmptyValue.INSTANCE;
                return;
            }
            this.delegate = new HashMap();
        } else {
            this.delegate = GlobalState.getInstance().values;
        }
    }

    /**
     * Kind 5 wraps a private SharedPreferences file and runs checkRestoredState at once, so the
     * preferences may already be wiped when construction returns.
     */
    public ChannelHandler(Context context) {
        this.kind = 5;
        this.delegate = context.getSharedPreferences("com.google.android.gms.appid", 0);
        checkRestoredState(context);
    }

    /**
     * Stored under kind 1; the store methods call host.getStore() again on every call instead of
     * caching it.
     */
    public ChannelHandler(StoreHost host) {
        this(host, 1);
    }

    /**
     * Kind 7 serves the write methods, and a null output throws NullPointerException before any
     * field is set.
     */
    public ChannelHandler(CodedOutput output) {
        this.kind = 7;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.delegate = output;
        // Links the output back to this handler so nested group writes can reach it through
        // output.writer.
        output.writer = this;
    }

    /**
     * Stores obj as given with no type check, so a wrong obj only fails later at a method's cast;
     * the StoreHost and Endpoint constructors route through here with kinds 1 and 19.
     */
    public ChannelHandler(Object obj, int n) {
        this.kind = n;
        this.delegate = obj;
    }

    /**
     * Kind 6 wraps a reflective Field that toString prints, and a null field throws
     * NullPointerException here.
     */
    public ChannelHandler(Field field) {
        this.kind = 6;
        Objects.requireNonNull(field);
        this.delegate = field;
    }

    /**
     * Kind 13 builds a JSON-coded holder for the flutter/system channel, and onMessage later reads
     * its second slot as the accessibility delegate.
     */
    public ChannelHandler(BinaryChannelHost b) {
        this.kind = 13;
        this.delegate = new ConfigHolder(b, "flutter/system", JsonCodec.INSTANCE);
    }

    /**
     * Kind 19 lets getPort map the endpoint's scheme to a default port.
     */
    public ChannelHandler(Endpoint endpoint) {
        this(endpoint, 19);
    }

    /**
     * For example, joinKey("a", "b") gives "a|T|b|*", and a null part becomes the text null
     * through string concatenation.
     */
    public static String joinKey(String str, String str2) {
        return str + "|T|" + str2 + "|*";
    }

    // Writes the message between a start-group tag (3) and an end-group tag (4).
    public final void writeGroup(int n, OutputSchema schema, Object object) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        MessageLite message = (MessageLite) object;
        output.writeTag(n, 3);
        // The nested message is written through output.writer, which the protobuf constructor set
        // to this handler.
        schema.writeTo(message, output.writer);
        // The end tag repeats the start tag's field number so a reader can pair the two.
        output.writeTag(n, 4);
    }

    public final void writeInt32(int n, int n2) throws IOException {
        ((CodedOutput) this.delegate).writeInt32(n, n2);
    }

    public final void writeInt64(int n, long j) throws IOException {
        ((CodedOutput) this.delegate).writeUInt64(n, j);
    }

    public final void writeMessage(int n, OutputSchema schema, Object object) throws IOException {
        ((CodedOutput) this.delegate).writeMessage(n, (MessageLite) object, schema);
    }

    public final void writeSFixed32(int n, int n2) throws IOException {
        ((CodedOutput) this.delegate).writeFixed32(n, n2);
    }

    public final void writeSFixed64(int n, long j) throws IOException {
        ((CodedOutput) this.delegate).writeFixed64(n, j);
    }

    // Zigzag-encodes the value before writing it.
    public final void writeSInt32(int n, int n2) throws IOException {
        ((CodedOutput) this.delegate).writeUInt32(n, n2 >> 31 ^ n2 << 1);
    }

    // Zigzag-encodes the value before writing it.
    public final void writeSInt64(int n, long k) throws IOException {
        ((CodedOutput) this.delegate).writeUInt64(n, k >> 63 ^ k << 1);
    }

    public final void writeUInt32(int n, int n2) throws IOException {
        ((CodedOutput) this.delegate).writeUInt32(n, n2);
    }

    public final void writeUInt64(int n, long j) throws IOException {
        ((CodedOutput) this.delegate).writeUInt64(n, j);
    }

    @Override
    public final void onMessage(Object object, ResultCallback result) {
        String string2;
        // Without an accessibility delegate, every message gets a null reply and nothing else
        // happens.
        if (((AccessibilityDelegate) ((ConfigHolder) this.delegate).second) == null) {
            result.reply(null);
            return;
        }
        // The payload is a map with a type string and a data map; tooltip and announce read
        // message from data, while tap, longPress and focus read nodeId from the outer map.
        HashMap hashMap = (HashMap) object;
        String string3 = (String) hashMap.get("type");
        HashMap map = (HashMap) hashMap.get("data");
        // Unknown types drop through to the null reply, and a null type throws
        // NullPointerException, as a switch on a null String does.
        switch (string3) {
            case "tooltip": {
                string3 = "message";
                string2 = (String) map.get(string3);
                if (string2 != null) {
                    // On API 28 and above nothing is sent here; below that the text goes out as an
                    // event with code 32 on node 0.
                    if (Build.VERSION.SDK_INT >= 28) {
                        break;
                    }
                    AccessibilityBridge bridge = ((AccessibilityDelegate) ((ConfigHolder) this.delegate).second).bridge;
                    AccessibilityEvent accessibilityEvent = bridge.obtainAccessibilityEvent(0, 32);
                    accessibilityEvent.getText().add(string2);
                    ((AccessibilityDelegate) ((ConfigHolder) this.delegate).second).bridge.sendAccessibilityEvent(accessibilityEvent);
                }
            }
            break;
            case "tap": {
                string3 = "nodeId";
                Integer nodeId = (Integer) hashMap.get(string3);
                // Tap, longPress and focus each send their own event code (1, 2 and 8) for the
                // node and skip silently when nodeId is absent.
                if (nodeId == null) break;
                ((AccessibilityDelegate) ((ConfigHolder) this.delegate).second).bridge.sendAccessibilityEvent(nodeId.intValue(), 1);
            }
            break;
            case "longPress": {
                string3 = "nodeId";
                Integer nodeId = (Integer) hashMap.get(string3);
                if (nodeId == null) break;
                ((AccessibilityDelegate) ((ConfigHolder) this.delegate).second).bridge.sendAccessibilityEvent(nodeId.intValue(), 2);
            }
            break;
            case "focus": {
                string3 = "nodeId";
                Integer nodeId = (Integer) hashMap.get(string3);
                if (nodeId == null) break;
                ((AccessibilityDelegate) ((ConfigHolder) this.delegate).second).bridge.sendAccessibilityEvent(nodeId.intValue(), 8);
            }
            break;
            case "announce": {
                string3 = "message";
                String string4 = (String) map.get(string3);
                if (string4 == null) break;
                AccessibilityDelegate handler = (AccessibilityDelegate) ((ConfigHolder) this.delegate).second;
                // Announcements go through the bridge's root view rather than as a node event.
                handler.bridge.rootAccessibilityView.announceForAccessibility(string4);
                break;
            }
        }
        // Every branch that reaches the end answers with the same null reply.
        result.reply(null);
    }

    /**
     * The store and listener methods below only forward to the host's current store and keep no
     * state here.
     */
    @Override
    public final void addListener(ChangeObserver observer) {
        ((StoreHost) this.delegate).getStore().addListener(observer);
    }

    @Override
    public final int getPort() {
        // Scheme ordinal 0 gives 443 and ordinal 1 gives 80; any other scheme throws
        // AssertionError naming it, so a new scheme needs a case here.
        Endpoint endpoint = (Endpoint) this.delegate;
        int n = EnumSupport.ordinal(endpoint.scheme);
        if (n == 0) {
            return 443;
        }
        if (n == 1) {
            return 80;
        }
        throw new AssertionError(EnumNames.nameOf(endpoint.scheme).concat(" not handled"));
    }

    @Override
    public final void removeListener(ChangeObserver observer) {
        ((StoreHost) this.delegate).getStore().removeListener(observer);
    }

    @Override
    public final Entry getEntry(int n) {
        return ((StoreHost) this.delegate).getStore().getEntry(n);
    }

    @Override
    public final void insertItem(int n, Listener listener) {
        ((StoreHost) this.delegate).getStore().insertItem(n, listener);
    }

    @Override
    public final void updateItem(int n, Listener listener) {
        ((StoreHost) this.delegate).getStore().updateItem(n, listener);
    }

    @Override
    public final void removeItem(int n) {
        ((StoreHost) this.delegate).getStore().removeItem(n);
    }

    @Override
    public final void onPlatformMessage(ByteBuffer byteBuffer, BinaryReply reply) {
        StandardCodec.decode(byteBuffer);
    }

    /**
     * Looks up type in the shared cursor table and sets the matching system pointer icon on the
     * owner view.
     */
    public final void setCursor(String type) {
        ResultCallback event = (ResultCallback) this.delegate;
        CursorTarget platformView = (CursorTarget) event.owner;
        
        CursorKindMap PLATFORM_CURSOR_KIND_MAP = ResultCallback.cursorKinds;
        // The cursor table is built lazily once and kept in a static field shared by all handlers.
        if (PLATFORM_CURSOR_KIND_MAP == null) {
            PLATFORM_CURSOR_KIND_MAP = new CursorKindMap(0);
            PLATFORM_CURSOR_KIND_MAP.put("alias", 1010);
            PLATFORM_CURSOR_KIND_MAP.put("allScroll", 1013);
            PLATFORM_CURSOR_KIND_MAP.put("basic", 1000);
            PLATFORM_CURSOR_KIND_MAP.put("cell", 1006);
            PLATFORM_CURSOR_KIND_MAP.put("click", 1002);
            PLATFORM_CURSOR_KIND_MAP.put("contextMenu", 1001);
            PLATFORM_CURSOR_KIND_MAP.put("copy", 1011);
            PLATFORM_CURSOR_KIND_MAP.put("forbidden", 1012);
            PLATFORM_CURSOR_KIND_MAP.put("grab", 1020);
            PLATFORM_CURSOR_KIND_MAP.put("grabbing", 1021);
            PLATFORM_CURSOR_KIND_MAP.put("help", 1003);
            PLATFORM_CURSOR_KIND_MAP.put("move", 1013);
            PLATFORM_CURSOR_KIND_MAP.put("none", 0);
            PLATFORM_CURSOR_KIND_MAP.put("noDrop", 1012);
            PLATFORM_CURSOR_KIND_MAP.put("precise", 1007);
            PLATFORM_CURSOR_KIND_MAP.put("text", 1008);
            PLATFORM_CURSOR_KIND_MAP.put("resizeColumn", 1014);
            PLATFORM_CURSOR_KIND_MAP.put("resizeDown", 1015);
            PLATFORM_CURSOR_KIND_MAP.put("resizeDownLeft", 1016);
            PLATFORM_CURSOR_KIND_MAP.put("resizeDownRight", 1017);
            // Several names share one value; for example, resizeColumn, resizeLeft,
            // resizeLeftRight and resizeRight all map to 1014.
            PLATFORM_CURSOR_KIND_MAP.put("resizeLeft", 1014);
            PLATFORM_CURSOR_KIND_MAP.put("resizeLeftRight", 1014);
            PLATFORM_CURSOR_KIND_MAP.put("resizeRight", 1014);
            PLATFORM_CURSOR_KIND_MAP.put("resizeRow", 1015);
            PLATFORM_CURSOR_KIND_MAP.put("resizeUp", 1015);
            PLATFORM_CURSOR_KIND_MAP.put("resizeUpDown", 1015);
            PLATFORM_CURSOR_KIND_MAP.put("resizeUpLeft", 1017);
            PLATFORM_CURSOR_KIND_MAP.put("resizeUpRight", 1016);
            PLATFORM_CURSOR_KIND_MAP.put("resizeUpLeftDownRight", 1017);
            PLATFORM_CURSOR_KIND_MAP.put("resizeUpRightDownLeft", 1016);
            PLATFORM_CURSOR_KIND_MAP.put("verticalText", 1009);
            PLATFORM_CURSOR_KIND_MAP.put("wait", 1004);
            PLATFORM_CURSOR_KIND_MAP.put("zoomIn", 1018);
            PLATFORM_CURSOR_KIND_MAP.put("zoomOut", 1019);
            // Stored only after it is filled, so later calls skip the whole build.
            ResultCallback.cursorKinds = PLATFORM_CURSOR_KIND_MAP;
        }

        // For example, "grab" gives 1020, while a name not in the table such as "spin" falls back
        // to 1000, the same value as basic.
        int cursorKind = ResultCallback.cursorKinds.getOrDefault(type, 1000);
        // The owner must be a HostView as well as a CursorTarget, because its context resolves the
        // icon.
        PointerIcon pif = PointerIcon.getSystemIcon(
                ((HostView) event.owner).getContext(),
                cursorKind);
        platformView.setPointerIcon(pif);
    }

    /**
     * The marker file lives in the no-backup directory, which Android backup does not restore, so
     * non-empty preferences with no marker present are treated as restored and cleared.
     */
    public final void checkRestoredState(Context context) {
        File target = ContextHelper.getNoBackupFilesDir(context);
        
        File file = new File(target, "com.google.android.gms.appid-no-backup");
        // Once the marker exists, later constructions skip the check and never clear again.
        if (file.exists()) {
            return;
        }

        try {
            // Only the call that actually creates the marker goes on to check and clear, so one
            // marker allows at most one wipe.
            if (file.createNewFile()) {
                boolean empty;
                // Locks this, the same monitor that clearPrefs holds.
                synchronized (this) {
                    empty = ((SharedPreferences) this.delegate).getAll().isEmpty();
                }
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPrefs();
                }
            }
        }
        catch (IOException e) {
            // A failed marker creation is only logged at debug level and leaves the preferences
            // untouched, so the next construction tries again.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    /**
     * commit writes synchronously, so the wipe is stored before the call returns.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences) this.delegate).edit().clear().commit();
    }

    public final void disableAutofill() {
        StateHolder holder = (StateHolder) this.delegate;
        synchronized (holder) {
            // If checkState throws, the toggle keeps its old value, since the set call comes after
            // it under the same lock.
            holder.checkState();
            ((Toggle) holder.toggle).set(false);
        }
    }

    public final void enableAutofill() {
        StateHolder holder = (StateHolder) this.delegate;
        synchronized (holder) {
            holder.checkState();
            ((Toggle) holder.toggle).set(true);
        }
    }

    public final void setEditingClient(int clientId, InputClient editingClient) {
        TextInputPlugin inputPlugin = (TextInputPlugin) this.delegate;
        // Runs while the old configuration is still in place, before anything is replaced.
        inputPlugin.notifyViewExited();
        inputPlugin.configuration = editingClient;
        inputPlugin.inputTarget = new EditState(InputTargetType.FRAMEWORK_CLIENT, clientId);
        // The old editable must stop notifying the plugin before it is replaced, and the new one
        // is registered at the end.
        inputPlugin.editable.removeEditingStateListener(inputPlugin);
        ConfigHolder autofill = editingClient.autofill;
        // Without autofill settings, the new editing state starts from null.
        CredentialInfo initialState = autofill != null ? (CredentialInfo) autofill.second : null;
        View view = inputPlugin.view;
        inputPlugin.editable = new ListenableEditingState(view, initialState);
        inputPlugin.updateAutofillConfigurationIfNeeded(editingClient);
        // Makes the next updateEditingState restart input for the new client whatever text it
        // carries.
        inputPlugin.restartInputPending = true;
        if (inputPlugin.inputTarget.type == InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            inputPlugin.isInputConnectionLocked = false;
        }
        
        // Drops the previous client's bounds until updateTransform sets them again.
        inputPlugin.lastClientRect = null;
        inputPlugin.editable.addEditingStateListener(inputPlugin);
    }

    /**
     * Reads transform as a 4x4 matrix with translation at 12 and 13 and w at 15, then feeds the
     * other three corners of the width by height box to BoundsAccumulator, which works on dArray.
     */
    public final void updateTransform(double width, double height, double[] transform) {
        TextInputPlugin inputPlugin = (TextInputPlugin) this.delegate;
        double[] dArray = new double[4];
        // Counts as affine when entries 3 and 7 are zero and 15 is one, and the flag goes to the
        // accumulator.
        boolean isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0;
        // Dividing by w gives the translated origin; for example, a translation of 30 with w 2
        // yields 15.
        double t = transform[12] / transform[15];
        double t2 = transform[13] / transform[15];
        // dArray holds min x, max x, min y, max y, starting at the translated origin
        dArray[0] = dArray[1] = t;
        dArray[2] = dArray[3] = t2;
        
        BoundsAccumulator bounds = new BoundsAccumulator(inputPlugin, isAffine, transform, dArray);
        bounds.addPoint(width, 0.0);
        bounds.addPoint(width, height);
        bounds.addPoint(0.0, height);
        
        float f3 = inputPlugin.view.getContext().getResources().getDisplayMetrics().density;

        // Left and top are truncated and right and bottom rounded up; for example, with density
        // 2.5, min x 10.3 gives left 25 and max x 20.3 gives right ceil(50.75) = 51.
        inputPlugin.lastClientRect = new Rect(
                (int)(f3 * dArray[0]), 
                (int)(f3 * dArray[2]), 
                (int)Math.ceil(f3 * dArray[1]),
                (int)Math.ceil(f3 * dArray[3]));
    }

    public final void updateEditingState(CredentialInfo editingState) {

        TextInputPlugin inputPlugin = (TextInputPlugin) this.delegate;
        View view = inputPlugin.view;
        // A restart that is already pending is kept without any comparison.
        if (!inputPlugin.restartInputPending) {
            // With no previous state, or a negative or empty old region, the flag stays false and
            // input is not restarted.
            CredentialInfo cr = inputPlugin.lastEditingState;
            // Input is restarted unless the old region's text equals the new region's text
            if ((cr != null)
                && cr.regionStart >= 0
                && (cr.regionEnd > cr.regionStart)) {
                // For example, old "hello" with region 1..3 ("el") and new "el" with region 0..2
                // match, so there is no restart; a different length or any differing character
                // sets the flag.
                int length = cr.regionEnd - cr.regionStart;
                boolean flag2 = true;
                if (length == editingState.regionEnd - editingState.regionStart) {
                    flag2 = false;
                    for (int i = 0; i < length; ++i) {
                        if (editingState.text
                                .charAt(i + editingState.regionStart) == cr
                                    .text
                                    .charAt(cr.regionStart + i)) continue;
                        flag2 = true;
                        break;
                    }
                }
                inputPlugin.restartInputPending = flag2;
            }
        }
        
        
        // Saved so the next call compares against this state.
        inputPlugin.lastEditingState = editingState;
        
        
        
        // The editable receives the new state before any restart happens.
        inputPlugin.editable.setEditingState(editingState);
        boolean needsRelease = inputPlugin.restartInputPending;
        if (needsRelease) {
            inputPlugin.inputMethodManager.restartInput(view);
            // Cleared right after restarting, so each update causes at most one restart.
            inputPlugin.restartInputPending = false;
        }
    }

    /**
     * Focus requests view focus, targets the client as a virtual-display view and restarts input
     * at once, clearing the pending flag; losing focus targets a physical-display view and drops
     * the last input connection without a restart.
     */
    public final void setClientFocus(int clientId, boolean focus) {
        TextInputPlugin inputPlugin = (TextInputPlugin) this.delegate;

        if (focus) {
            View view = inputPlugin.view;
            view.requestFocus();
            inputPlugin.inputTarget = new EditState(InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW, clientId);
            inputPlugin.inputMethodManager.restartInput(view);
            inputPlugin.restartInputPending = false;
            
        } else {
            inputPlugin.inputTarget = new EditState(InputTargetType.PHYSICAL_DISPLAY_PLATFORM_VIEW, clientId);
            inputPlugin.lastInputConnection = null;
        }
    }

    public final void writeBool(int n, boolean bl) throws IOException {
        ((CodedOutput) this.delegate).writeBool(n, bl);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 6:
                return ((Field) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    public final void writeBytes(int n, ByteString bytes) throws IOException {
        ((CodedOutput) this.delegate).writeBytes(n, bytes);
    }

    public final void writeDouble(int n, double b) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        // Raw bits keep NaN payloads unchanged in the fixed 64-bit field.
        output.writeFixed64(n, Double.doubleToRawLongBits(b));
    }

    /**
     * Enums use the int32 encoding, so a negative value takes the long varint form.
     */
    public final void writeEnum(int n, int n2) throws IOException {
        ((CodedOutput) this.delegate).writeInt32(n, n2);
    }

    public final void writeFixed32(int n, int n2) throws IOException {
        ((CodedOutput) this.delegate).writeFixed32(n, n2);
    }

    public final void writeFixed64(int n, long j) throws IOException {
        ((CodedOutput) this.delegate).writeFixed64(n, j);
    }

    /**
     * The value comes first and the field number second here, unlike the other writers.
     */
    public final void writeFloat(float b, int n) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        output.writeFixed32(n, Float.floatToRawIntBits(b));
    }
}
