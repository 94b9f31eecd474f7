/*
 * Bundles many small roles into one class: each constructor sets a kind code and fills the four
 * untyped slots, and each method casts those slots to the types its role expects. Calling a method
 * on a holder built for another role fails with ClassCastException, so a caller must pair each
 * method with its matching constructor. The roles include a SharedPreferences-backed Bundle store
 * (kind 7), a fragment registry (kind 4), an ImageView tint helper, a callable-function invoker
 * (kind 15), a message-channel wrapper (kind 22) and a two-stage token-retry continuation (kinds 9
 * and 10). Only then(Task) reads kind at run time. Instances share no state except the lazily
 * created static singleton.
 */
package app.notify;

import dispatch.ChannelRegistrar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import widget.DrawableCache;
import widget.DrawableCompat;
import widget.RecaptchaHelper;
import widget.TintInfo;

import transport.Listener;
import transport.PolicyRegistry;
import transport.SocketEndpoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import actor.CompletionHandler;
import actor.ScopeHost;
import actor.DefaultContext;
import actor.MessageConsumer;

import balancer.PolicyConfig;
import balancer.ChannelSource;
import balancer.PolicySelection;

import async.Job;
import async.JobKey;
import async.Scope;

import measurement.ServiceHolder;
import measurement.AppComponent;
import measurement.Diagnostics;
import measurement.Flags;
import measurement.StartupHelper;

import fragment.Fragment;
import fragment.FragmentState;
import fragment.FragmentViewModel;

import app.bridge2.ChannelHandler;
import app.bridge2.LaunchMode;
import app.bridge2.ExcludeMode;

import config.Defaults;
import values.Constants;
import query.FieldFilter;
import query.Filter;
import query.Operator;
import query.OrderBy;
import query.QueryDescriptor;
import index.FieldPath;
import index.IndexSegment;
import index.TextUtil;
import enums.EnumValues;
import base.Preconditions;
import imaging.TintCompat;
import functions.CallableResult;
import functions.ContinuationTask;
import functions.FunctionsClient;
import functions.FunctionsOptions;
import runtime.Checks;
import callbacks.TaskCallback;
import styles.TypedArrayWrapper;
import attrs.Styleable;
import content.ResourceLoader;
import tokens.TokenParser;
import tokens.TokenResult;
import tokens.TokenStore;
import messaging.BinaryMessenger;
import messaging.JsonCodec;
import messaging.MessageCodec;
import messaging.MessageHandler;
import messaging.MethodChannel;
import messaging.ReplyCallback;
import messaging.ReplyWrapper;
import messaging.StandardCodec;
import results.ResultCallback;
import collection.ArrayMap;
import collection.LongSparseArray;
import mapping.Identity;
import compare.PriorityComparator;
import actions.ActionState;
import work.TaskSource;
import input.CredentialInfo;
import policy.PolicyProvider;
import engine.BinaryChannelHost;
import handlers.MethodHandler;
import inject.Injector;
import channels.Channels;

// Multi-purpose holder: what the four slots hold depends on kind.
public final class ConfigHolder implements Continuation, SuccessContinuation {
    /**
     * Created on first use by getInstance through the int constructor with kind 0, which falls
     * into its default branch: only third is set, to a new ArrayDeque.
     */
    public static ConfigHolder instance;
    /**
     * Fixed by the constructor that was called; then(Task) switches on it (9 versus anything
     * else), while every other method ignores it and trusts the slot contents.
     */
    public int kind;
    /**
     * Role-dependent slot; for example, in the kind 7 Bundle store it holds the default Bundle,
     * and in the kind 4 fragment store the map of active fragment states keyed by who.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Kind 11 layout: two fresh lists in first and second, Constants.DEFAULT_VALUE in third and
     * Defaults.INSTANCE in fourth.
     */
    public ConfigHolder() {
        this.kind = 11;
        Defaults defaults = Defaults.INSTANCE;
        this.first = new ArrayList();
        this.second = new ArrayList();
        this.third = Constants.DEFAULT_VALUE;
        this.fourth = defaults;
    }

    /**
     * Synchronized on the class, so concurrent first callers still see one shared instance.
     */
    public synchronized static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder(0);
        }
        return instance;
    }

    /**
     * Yields true only when the filter is non-null, its field equals the segment's field path, and
     * the segment's kind-3 state agrees with the operator. For example, an ARRAY_CONTAINS filter
     * on field a matches a kind-3 segment on a, while an equality filter on a does not.
     */
    public static boolean matchesFilter(FieldFilter filter, IndexSegment doc) {
        if (filter != null) {
            FieldPath path = doc.fieldPath;
            if (filter.field.equals(path)) {
                Operator op2 = filter.operator;
                // Both array-contains operators count as contains; every other operator, including
                // plain equality and the inequalities, counts as non-contains.
                boolean isContains = op2.equals(Operator.ARRAY_CONTAINS) || op2.equals(Operator.ARRAY_CONTAINS_ANY);
                // An array-contains filter matches only a "contains" segment, any other filter only the rest
                return EnumValues.same(doc.kind, 3) == isContains;
            }
        }
        // A null filter or a filter on another field never matches.
        return false;
    }

    /**
     * Requires equal field paths and then both the segment kind and the order direction to be 1,
     * or both to be 2. Any other pairing returns false, such as a kind-3 segment or a mismatch
     * like 1 against 2.
     */
    public static boolean matchesDirection(OrderBy order, IndexSegment doc) {
        if (!order.field.equals(doc.fieldPath)) {
            return false;
        }
        int docOrderDirection = doc.kind;
        if (EnumValues.same(docOrderDirection, 1) && EnumValues.same(order.direction, 1)) {
            return true;
        }
        if (EnumValues.same(docOrderDirection, 2)) {
            if (EnumValues.same(order.direction, 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily fills the cache in second from the JSON string stored under the key in fourth, and
     * falls back to the default Bundle in first. It returns a new Bundle built from the cache, so
     * putting keys into the result leaves the cache untouched.
     */
    public final Bundle loadBundle() {
        int i2;
        // Preferences are read only while the cache is empty; once second is set, later calls skip
        // straight to the copy at the end.
        if (((Bundle) this.second) == null) {
            ServiceHolder holder = (ServiceHolder) this.third;
            String bundleString = ((String) this.fourth);
            int i3 = 0;
            // A missing key gives null, which skips parsing and leads straight to the
            // default-Bundle fallback.
            String string = holder.getPreferences().getString(bundleString, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    // If the stored text is not a JSON array, the outer catch logs a warning and
                    // second stays null, so the default Bundle is used instead.
                    JSONArray jSONArray = new JSONArray(string);
                    while (true) {
                        // The parsed Bundle is published only after every entry has been visited;
                        // a bad entry is dropped on its own and does not abort the loop.
                        if (i3 >= jSONArray.length()) {
                            this.second = bundle;
                            break;
                        }
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i3);
                            // Each entry is an object with "n" for the key, "t" for a type tag and
                            // "v" for the value written as a string, the layout saveBundle
                            // produces.
                            String string2 = jSONObject.getString("n");
                            String string3 = jSONObject.getString("t");
                            // The case labels are String.hashCode values of the tags, followed by
                            // equals to rule out collisions: "d" is 100, "l" is 108, "s" is 115,
                            // "ia" is 105*31+97 = 3352 and "la" is 108*31+97 = 3445.
                            switch (string3.hashCode()) {
                                case 100:
                                    if (string3.equals("d")) {
                                        i2 = 1;
                                        break;
                                    }
                                    i2 = -1;
                                    break;
                                case 108:
                                    if (string3.equals("l")) {
                                        i2 = 2;
                                        break;
                                    }
                                    i2 = -1;
                                    break;
                                case 115:
                                    if (string3.equals("s")) {
                                        i2 = 0;
                                        break;
                                    }
                                    i2 = -1;
                                    break;
                                case 3352:
                                    if (string3.equals("ia")) {
                                        i2 = 3;
                                        break;
                                    }
                                    i2 = -1;
                                    break;
                                case 3445:
                                    if (string3.equals("la")) {
                                        i2 = 4;
                                        break;
                                    }
                                    i2 = -1;
                                    break;
                                default:
                                    i2 = -1;
                                    break;
                            }
                            // Code 0 restores a String, 1 a double, 2 a long, 3 an int array and 4
                            // a long array; -1 means the tag was not recognised.
                            switch (i2) {
                                case 0:
                                    bundle.putString(string2, jSONObject.getString("v"));
                                    break;
                                case 1:
                                    bundle.putDouble(string2, Double.parseDouble(jSONObject.getString("v")));
                                    break;
                                case 2:
                                    bundle.putLong(string2, Long.parseLong(jSONObject.getString("v")));
                                    break;
                                case 3:
                                    // Array entries are restored only while the BUNDLE_ARRAYS flag
                                    // is on; with the flag off, the entry is skipped without a
                                    // warning.
                                    zzqr.zzb();
                                    if (((AppComponent) holder.component).settings.isEnabled((String) null, Flags.BUNDLE_ARRAYS)) {
                                        // The value is the text of a JSON array, for example "[1,
                                        // 2]" as written by Arrays.toString; optInt turns
                                        // non-numeric elements into 0 rather than failing.
                                        JSONArray jSONArray2 = new JSONArray(jSONObject.getString("v"));
                                        int length = jSONArray2.length();
                                        int[] iArr = new int[length];
                                        for (int i4 = 0; i4 < length; i4++) {
                                            iArr[i4] = jSONArray2.optInt(i4);
                                        }
                                        bundle.putIntArray(string2, iArr);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 4:
                                    // Same flag gate as the int-array case; optLong likewise turns
                                    // non-numeric elements into 0.
                                    zzqr.zzb();
                                    if (((AppComponent) holder.component).settings.isEnabled((String) null, Flags.BUNDLE_ARRAYS)) {
                                        JSONArray jSONArray3 = new JSONArray(jSONObject.getString("v"));
                                        int length2 = jSONArray3.length();
                                        long[] jArr = new long[length2];
                                        for (int i5 = 0; i5 < length2; i5++) {
                                            jArr[i5] = jSONArray3.optLong(i5);
                                        }
                                        bundle.putLongArray(string2, jArr);
                                        break;
                                    } else {
                                        break;
                                    }
                                default:
                                    // An unknown tag is logged together with the tag text, and the
                                    // entry is left out of the Bundle.
                                    Diagnostics diagnostics = ((AppComponent) holder.component).diagnostics;
                                    AppComponent.checkInitialized(diagnostics);
                                    diagnostics.warn.logValue(string3, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (NumberFormatException | JSONException unused) {
                            Diagnostics diagnostics = ((AppComponent) holder.component).diagnostics;
                            AppComponent.checkInitialized(diagnostics);
                            diagnostics.warn.log("Error reading value from SharedPreferences. Value dropped");
                        }
                        i3++;
                    }
                } catch (JSONException unused2) {
                    Diagnostics diagnostics = ((AppComponent) holder.component).diagnostics;
                    AppComponent.checkInitialized(diagnostics);
                    diagnostics.warn.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // Reached when nothing is stored or the whole array failed to parse; the default
            // Bundle becomes the cache itself, not a copy of it.
            if (((Bundle) this.second) == null) {
                this.second = (Bundle) this.first;
            }
        }
        Bundle bundle2 = (Bundle) this.second;
        Preconditions.checkNotNull(bundle2);
        return new Bundle(bundle2);
    }

    /**
     * Persists the given Bundle in the same JSON layout loadBundle reads, and makes a copy of it
     * the new cache; a null argument is treated as an empty Bundle.
     */
    public final void saveBundle(Bundle bundle) {
        Bundle bundleCopy;
        if (bundle == null) {
            bundleCopy = new Bundle();
        } else {
            bundleCopy = new Bundle(bundle);
        }
        ServiceHolder holder = (ServiceHolder) this.third;
        SharedPreferences.Editor edit = holder.getPreferences().edit();
        // An empty Bundle removes the stored key, so a newly built holder's loadBundle finds
        // nothing and uses its defaults.
        if (bundleCopy.size() == 0) {
            edit.remove((String) this.fourth);
        } else {
            String bundleString = ((String) this.fourth);
            JSONArray jSONArray = new JSONArray();
            // Each non-null value becomes one {"n","v","t"} object; keys whose value is null are
            // left out entirely.
            for (String next : bundleCopy.keySet()) {
                Object opt = bundleCopy.get(next);
                if (opt != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", next);
                        zzqr.zzb();
                        AppComponent component = (AppComponent) holder.component;
                        // The flag is read again for each entry. With it off, only String, Long
                        // and Double are written, which mirrors what loadBundle restores when the
                        // flag is off.
                        boolean arraysEnabled = component.settings.isEnabled((String) null, Flags.BUNDLE_ARRAYS);
                        Diagnostics diagnostics = component.diagnostics;
                        if (!arraysEnabled) {
                            // "v" is set before the type is checked, but the object is added to
                            // the array only at the end, so a skipped type is never stored.
                            jSONObject.put("v", opt.toString());
                            if (opt instanceof String) {
                                jSONObject.put("t", "s");
                            } else if (opt instanceof Long) {
                                jSONObject.put("t", "l");
                            } else if (opt instanceof Double) {
                                jSONObject.put("t", "d");
                            } else {
                                AppComponent.checkInitialized(diagnostics);
                                diagnostics.warn.logValue(opt.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                        } else if (opt instanceof String) {
                            jSONObject.put("v", opt.toString());
                            jSONObject.put("t", "s");
                        } else if (opt instanceof Long) {
                            jSONObject.put("v", opt.toString());
                            jSONObject.put("t", "l");
                        } else if (opt instanceof int[]) {
                            // Arrays.toString of new int[]{1, 2} gives "[1, 2]", which loadBundle
                            // parses back with new JSONArray.
                            jSONObject.put("v", Arrays.toString((int[]) opt));
                            jSONObject.put("t", "ia");
                        } else if (opt instanceof long[]) {
                            jSONObject.put("v", Arrays.toString((long[]) opt));
                            jSONObject.put("t", "la");
                        } else if (opt instanceof Double) {
                            jSONObject.put("v", opt.toString());
                            jSONObject.put("t", "d");
                        } else {
                            AppComponent.checkInitialized(diagnostics);
                            diagnostics.warn.logValue(opt.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        Diagnostics diagnostics = ((AppComponent) holder.component).diagnostics;
                        AppComponent.checkInitialized(diagnostics);
                        diagnostics.warn.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            // Replaces the whole stored string, so keys absent from this Bundle disappear from
            // storage.
            edit.putString(bundleString, jSONArray.toString());
        }
        // apply writes to disk in the background, while the cache is replaced right away, so this
        // holder's next loadBundle returns the new values at once.
        edit.apply();
        this.second = bundleCopy;
    }

    /**
     * The fourth slot is the kind 4 list of added fragments; adding a fragment already in the list
     * throws instead of creating a duplicate.
     */
    public final void addFragment(Fragment fragment) {
        if (((ArrayList) this.fourth).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        // The list is changed under its own monitor, the same lock that removeFragment and
        // getAddedFragments use.
        synchronized (((ArrayList) this.fourth)) {
            ((ArrayList) this.fourth).add(fragment);
        }
        // Set only after the add succeeds; removeFragment clears it again.
        fragment.added = true;
    }

    /**
     * Does nothing without a drawable. The view's own tint list or mode is consulted only when
     * first holds a TintInfo, and when either is set it wins and the method returns. Otherwise
     * second is applied if present, else first. For example, with first set, second null and no
     * tint on the view, first is applied.
     */
    public final void applyDrawableTint() {
        ImageView imageView = (ImageView) this.fourth;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            if (((TintInfo) this.first) != null && drawable != null) {
                // third is a scratch TintInfo, allocated once and reused; all four fields are
                // reset because it still holds values from the previous call.
                if (((TintInfo) this.third) == null) {
                    this.third = new TintInfo();
                }
                TintInfo tintInfo = (TintInfo) this.third;
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                ColorStateList tintList = TintCompat.getTintList((ImageView) this.fourth);
                if (tintList != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = tintList;
                }
                PorterDuff.Mode tintMode = TintCompat.getTintMode((ImageView) this.fourth);
                if (tintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = tintMode;
                }
                // When the view carries neither a tint list nor a mode, control falls through to
                // the second-then-first fallback below.
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    DrawableCompat.applyTint(drawable, tintInfo, imageView.getDrawableState());
                    return;
                }
            }
            TintInfo tintInfo2 = (TintInfo) this.second;
            if (tintInfo2 != null && drawable != null) {
                DrawableCompat.applyTint(drawable, tintInfo2, imageView.getDrawableState());
            } else {
                TintInfo tintInfo3 = (TintInfo) this.first;
                if (tintInfo3 != null && drawable != null) {
                    DrawableCompat.applyTint(drawable, tintInfo3, imageView.getDrawableState());
                }
            }
        }
    }

    /**
     * Argument order matters: first is passed as the SocketAddress, second as the
     * InetSocketAddress, and then fourth before third as the two strings.
     */
    public final SocketEndpoint createSocketAddress() {
        return new SocketEndpoint((SocketAddress) this.first, (InetSocketAddress) this.second, (String) this.fourth, (String) this.third);
    }

    /**
     * A kind 15 holder has exactly one target: a function name in fourth or a URL in second. Both
     * paths first wait for the providerInstalled task, then chain a ContinuationTask and a
     * TaskCallback on the client's executor, with different mode numbers for the name path and the
     * URL path.
     */
    public final Task fetchTask(Object obj) {
        String str = (String) this.fourth;
        if (str != null) {
            FunctionsClient functionsClient = (FunctionsClient) this.first;
            FunctionsOptions functionsOptions = (FunctionsOptions) this.third;
            // getClass() throws NullPointerException when the client is null, so a missing client
            // fails here before any task is built.
            functionsClient.getClass();
            Checks.notNullParameter(str, "name");
            Checks.notNullParameter(functionsOptions, "options");
            Task task = FunctionsClient.providerInstalled.getTask().continueWithTask(functionsClient.executor, new ContinuationTask(functionsClient, functionsOptions, 2)).continueWithTask(functionsClient.executor, new TaskCallback(functionsClient, str, obj, functionsOptions, 4));
            Checks.notNullValue(task, "providerInstalled.task\n \u2026context, options)\n      }");
            return task;
        }
        FunctionsClient functionsClient2 = (FunctionsClient) this.first;
        URL url = (URL) this.second;
        Checks.notNull(url);
        FunctionsOptions functionsOptions2 = (FunctionsOptions) this.third;
        functionsClient2.getClass();
        Checks.notNullParameter(functionsOptions2, "options");
        // Same chain as the name path, but TaskCallback receives the URL instead of a name.
        Task task2 = FunctionsClient.providerInstalled.getTask().continueWithTask(functionsClient2.executor, new ContinuationTask(functionsClient2, functionsOptions2, 1)).continueWithTask(functionsClient2.executor, new TaskCallback(functionsClient2, url, obj, functionsOptions2, 3));
        Checks.notNullValue(task2, "providerInstalled.task\n \u2026context, options)\n      }");
        return task2;
    }

    /**
     * Forwards to the FlutterJNI that the kind 18 constructor stored in first.
     */
    public final void dispatchSemanticsAction(int i, AccessibilityBridge.Action semanticsAction) {
        ((FlutterJNI) this.first).dispatchSemanticsAction(i, semanticsAction);
    }

    public final void dispatchSemanticsActionWithData(int i, AccessibilityBridge.Action semanticsAction, Serializable serializable) {
        ((FlutterJNI) this.first).dispatchSemanticsAction(i, semanticsAction, serializable);
    }

    /**
     * Looks up the active map in first by who; it returns null both when the key is absent and
     * when removeActiveFragment has left a null value under it.
     */
    public final Fragment findFragmentById(String who) {
        FragmentState fragmentStateFor = (FragmentState) ((HashMap) this.first).get(who);
        if (fragmentStateFor != null) {
            return fragmentStateFor.fragment;
        }
        return null;
    }

    /**
     * Compares the argument with each active fragment's who and otherwise searches that fragment's
     * child store recursively, so the search is depth-first. The order between siblings follows
     * HashMap iteration.
     */
    public final Fragment findFragmentByTag(String str) {
        for (FragmentState next : (Collection<FragmentState>) ((HashMap) this.first).values()) {
            if (next != null) {
                Fragment findFragmentByWho = next.fragment;
                if (!str.equals(findFragmentByWho.who)) {
                    findFragmentByWho = findFragmentByWho.childManager.store.findFragmentByTag(str);
                }
                if (findFragmentByWho != null) {
                    return findFragmentByWho;
                }
            }
        }
        return null;
    }

    /**
     * Returns the non-null FragmentState objects of the active map in a new list; slots cleared to
     * null are skipped.
     */
    public final ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentState next : (Collection<FragmentState>) ((HashMap) this.first).values()) {
            if (next != null) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Returns the Fragment of each active entry, keeping null in the list for slots that
     * removeActiveFragment cleared.
     */
    public final ArrayList getFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (FragmentState next : (Collection<FragmentState>) ((HashMap) this.first).values()) {
            arrayList.add(next != null ? next.fragment : null);
        }
        return arrayList;
    }

    /**
     * An empty list yields the shared immutable empty list. Otherwise a snapshot is copied under
     * the list's lock, so callers can iterate while fragments are added or removed.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.fourth).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.fourth)) {
            return new ArrayList((ArrayList) this.fourth);
        }
    }

    /**
     * checkCallingOrSelfPermission returns 0 when the permission is granted. The first answer is
     * cached in second and reused on every later call, even when another Context is passed.
     */
    public final boolean checkNetworkPermission(Context context) {
        if (this.second == null) {
            this.second = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        // Level 3 is Log.DEBUG; the missing-permission message is logged on each call where the
        // cached answer is false and debug logging is enabled for the tag.
        if (!((Boolean) this.second).booleanValue() && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return ((Boolean) this.second).booleanValue();
    }

    /**
     * Same caching scheme as checkNetworkPermission, but for WAKE_LOCK and stored in first.
     */
    public final boolean checkWakeLockPermission(Context context) {
        if (this.first == null) {
            this.first = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!((Boolean) this.first).booleanValue() && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return ((Boolean) this.first).booleanValue();
    }

    /**
     * Reads the view's styled attributes with i as the default style attribute. Index 1 supplies a
     * drawable resource only when the view has no drawable yet; a missing resource gives -1, which
     * is ignored.
     */
    public final void loadDrawableAttributes(int i) {
        ImageView imageView = (ImageView) this.fourth;
        TypedArrayWrapper typedArray = TypedArrayWrapper.obtain(imageView.getContext(), null, Styleable.imageView, i);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                int drawableId = typedArray.getResourceId(1, -1);
                if (drawableId != -1 && (drawable = ResourceLoader.getDrawable(imageView.getContext(), drawableId)) != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (typedArray.hasValue(2)) {
                TintCompat.setTintList(imageView, typedArray.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // A missing mode int arrives as -1 and is handed to parseTintMode together with a
                // null default.
                TintCompat.setTintMode(imageView, DrawableCache.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // The finally block recycles the attribute array even when loading a drawable or a
            // tint throws.
            typedArray.recycle();
        }
    }

    /**
     * Does nothing when a non-null state is already stored under the fragment's who. A key that is
     * present with a null value, left by removeActiveFragment, is overwritten.
     */
    public final void addActiveFragment(FragmentState fragmentState) {
        Fragment fragment = fragmentState.fragment;
        String str = fragment.who;
        if (((HashMap) this.first).get(str) != null) {
            return;
        }
        ((HashMap) this.first).put(fragment.who, fragmentState);
        // Level 2 is Log.VERBOSE.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * A retained fragment is first removed from the view model held in third. The active slot is
     * cleared only if it still holds this exact state object, so a newer state registered under
     * the same who is kept.
     */
    public final void removeActiveFragment(FragmentState fragmentState) {
        Fragment fragment = fragmentState.fragment;
        if (fragment.retainInstance) {
            ((FragmentViewModel) this.third).removeRetained(fragment);
        }
        // put with null keeps the key in the map, which is why lookups elsewhere must handle null
        // values.
        if (((HashMap) this.first).get(fragment.who) == fragmentState && ((FragmentState) ((HashMap) this.first).put(fragment.who, (Object) null)) != null && Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * The fourth slot is the lock object made by the kind 29 constructor. Only the first listener
     * is kept; any later call returns without changing anything.
     */
    public final void setListener(Listener listener) {
        boolean empty;
        synchronized (this.fourth) {
            if (((Listener) this.second) != null) {
                return;
            }
            this.second = listener;
            // Emptiness of the set in first is read under the lock, but the callbacks run after
            // the lock is released.
            empty = ((Collection) this.first).isEmpty();
        }
        // When the set is not empty, no callback is invoked here.
        if (empty) {
            ChannelSource channelSource = (ChannelSource) this.third;
            channelSource.callbacks.invoke(listener);
        }
    }

    /**
     * obj is the token string. It is encoded with the app version and the current time and stored
     * under a key built from the instance prefix, fourth and second. Storing happens under the
     * store's lock, and commit writes synchronously.
     */
    @Override
    public final Task then(Object obj) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.first;
        String str = (String) this.fourth;
        String str2 = (String) obj;
        String instanceId = firebaseInstanceId.storeKeyPrefix();
        String appVersion = firebaseInstanceId.metadata.getAppVersionCode();
        TokenStore tokenStore = FirebaseInstanceId.store;
        synchronized (tokenStore) {
            String encoded = TokenParser.encode(str2, appVersion, System.currentTimeMillis());
            // When encode returns null nothing is stored, but the token is still returned as a
            // successful result.
            if (encoded != null) {
                SharedPreferences.Editor edit = tokenStore.preferences.edit();
                edit.putString(TokenStore.key(instanceId, str, (String) this.second), encoded);
                edit.commit();
            }
        }
        return Tasks.forResult(new TokenResult(str2));
    }

    /**
     * Removing a fragment that is not in the list leaves the list unchanged, but added is still
     * set to false.
     */
    public final void removeFragment(Fragment fragment) {
        synchronized (this.fourth) {
            ((ArrayList) this.fourth).remove(fragment);
        }
        fragment.added = false;
    }

    /**
     * Encodes with the codec in second and sends on the channel named in fourth through the
     * messenger in first. A null callback is passed on as null instead of being wrapped.
     */
    public final void sendMessage(Object obj, ReplyCallback replyCallback) {
        ((BinaryMessenger) this.first).send((String) this.fourth, ((MessageCodec) this.second).encode(obj), replyCallback == null ? null : new ReplyWrapper(this, replyCallback));
    }

    /**
     * A resource id of 0 clears the image. The tint is applied again afterwards, so a newly set
     * drawable picks up the current tint.
     */
    public final void setImageResourceCompat(int i) {
        ImageView imageView = (ImageView) this.fourth;
        if (i != 0) {
            Drawable drawable = ResourceLoader.getDrawable(imageView.getContext(), i);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable((Drawable) null);
        }
        applyDrawableTint();
    }

    /**
     * A null handler is passed through as a null callback. When third holds a ChannelRegistrar,
     * the handler is registered on that queue; the messenger constructor leaves third null, so its
     * holders take the plain setHandler path.
     */
    public final void setMessageHandler(MessageHandler messageHandler) {
        ResultCallback resultCallback = null;
        ChannelRegistrar channelRegistrar = (ChannelRegistrar) this.third;
        if (channelRegistrar != null) {
            BinaryMessenger binaryMessenger = (BinaryMessenger) this.first;
            String name = (String) this.fourth;
            if (messageHandler != null) {
                resultCallback = new ResultCallback(this, messageHandler);
            }
            binaryMessenger.setHandlerOnQueue(name, resultCallback, channelRegistrar);
            return;
        }
        BinaryMessenger binaryMessenger2 = (BinaryMessenger) this.first;
        String name2 = (String) this.fourth;
        if (messageHandler != null) {
            resultCallback = new ResultCallback(this, messageHandler);
        }
        binaryMessenger2.setHandler(name2, resultCallback);
    }

    /**
     * A null value removes the key; either way the previous Bundle for the key, or null, is
     * returned.
     */
    public final Bundle putBundle(String key, Bundle value) {
        return (Bundle) (value != null ? ((HashMap) this.second).put(key, value) : ((HashMap) this.second).remove(key));
    }

    /**
     * Synchronous counterpart of fetchTask: a name is turned into a URL with urlFor, otherwise the
     * URL in second is used, and without either it throws IllegalArgumentException.
     */
    public final CallableResult callFunction(Object obj) {
        String str = (String) this.fourth;
        CallableResult result;
        if (str != null) {
            FunctionsClient functionsClient = (FunctionsClient) this.first;
            FunctionsOptions functionsOptions = (FunctionsOptions) this.third;
            functionsClient.getClass();
            Checks.notNullParameter(str, "name");
            Checks.notNullParameter(functionsOptions, "options");
            result = functionsClient.call(functionsClient.urlFor(str), obj, functionsOptions);
        } else {
            FunctionsClient functionsClient2 = (FunctionsClient) this.first;
            URL url = (URL) this.second;
            if (url == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            result = functionsClient2.call(url, obj, (FunctionsOptions) this.third);
        }
        return result;
    }

    /**
     * Chooses the slot layout from i. Kind 4 is the fragment store used by the fragment methods:
     * an added list in fourth, the active map in first and the saved-Bundle map in second. Any
     * kind not listed leaves only third set, to an ArrayDeque.
     */
    public ConfigHolder(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                this.fourth = new ArrayList();
                this.first = new HashMap();
                this.second = new HashMap();
                break;
            case 5:
                this.fourth = new ArrayMap();
                this.first = new SparseArray();
                this.second = new LongSparseArray();
                this.third = new ArrayMap();
                break;
            case 6:
                this.first = null;
                this.second = new ArrayList();
                this.third = null;
                this.fourth = "";
                break;
            case 12:
                this.fourth = ExcludeMode.EXCLUDE;
                this.first = LaunchMode.DEFAULT;
                this.second = Identity.INSTANCE;
                this.third = null;
                break;
            default:
                this.fourth = null;
                this.first = null;
                this.second = null;
                this.third = new ArrayDeque();
                break;
        }
    }

    /**
     * Kind 9: a success passes its result through. A failure that zzadr.zzd accepts fetches a
     * token and runs the stored continuation again, then chains a kind-10 holder. Other failures
     * are logged and returned as a failed task. Any other kind returns a success unchanged; a
     * failure accepted by zzadr.zzc triggers one more fetch and continuation.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 9: {
                RecaptchaAction action = (RecaptchaAction) this.first;
                FirebaseAuth auth = (FirebaseAuth) this.second;
                String tenantId = (String) this.fourth;
                Continuation continuation = (Continuation) this.third;
                Task result;
                if (task.isSuccessful()) {
                    result = Tasks.forResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Preconditions.checkNotNull(exception);
                    if (zzadr.zzd(exception)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(action)));
                        }
                        // The helper is created only when absent, and it is stored under the auth
                        // object's lock.
                        if (auth.getRecaptchaHelper() == null) {
                            RecaptchaHelper created = new RecaptchaHelper(auth.app, auth);
                            synchronized (auth) {
                                auth.recaptchaHelper = created;
                            }
                        }
                        RecaptchaHelper helper = auth.getRecaptchaHelper();
                        Task tokenTask = helper.fetchToken(tenantId, Boolean.FALSE, action);
                        // Slot order here lines up with the default branch below: the tenant goes
                        // to fourth, the helper to first, the action to second and the
                        // continuation to third.
                        ConfigHolder retry = new ConfigHolder(tenantId, helper, action, continuation, 10);
                        result = tokenTask.continueWithTask(continuation).continueWithTask(retry);
                    } else {
                        Log.e("RecaptchaCallWrapper", "Initial task failed for action " + action + "with exception - " + exception.getMessage());
                        result = Tasks.forException(exception);
                    }
                }
                return result;
            }
            default:
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    Preconditions.checkNotNull(exception);
                    if (zzadr.zzc(exception)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + (String) this.fourth);
                        }
                        // The retried chain carries no further holder, so at most one refresh
                        // retry happens per failure.
                        task = ((RecaptchaHelper) this.first).fetchToken((String) this.fourth, Boolean.TRUE, (RecaptchaAction) this.second).continueWithTask((Continuation) this.third);
                    }
                }
                return task;
        }
    }

    /**
     * Sets only the kind; all four slots stay null.
     */
    public ConfigHolder(int i, int i2) {
        this.kind = i;
    }

    /**
     * Slot order: obj goes to first, strB to fourth, obj2 to second and obj3 to third; the
     * messenger constructor relies on this order.
     */
    public ConfigHolder(int i, String strB, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.fourth = strB;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * fourth becomes the collection group, or the path's last segment when no group is set. Every
     * filter must be a FieldFilter: inequality filters go to the sorted set in first and all
     * others to the list in second.
     */
    public ConfigHolder(QueryDescriptor query) {
        this.kind = 13;
        this.fourth = query.collectionGroup == null ? query.path.lastSegment() : query.collectionGroup;
        this.third = query.orderBy;
        this.first = new TreeSet(new PriorityComparator(10));
        this.second = new ArrayList();
        for (Filter filter : (List<Filter>) query.filters) {
            FieldFilter fieldFilter = (FieldFilter) filter;
            if (fieldFilter.isInequality()) {
                ((SortedSet) this.first).add(fieldFilter);
            } else {
                ((List) this.second).add(fieldFilter);
            }
        }
    }

    /**
     * Kind 9 layout read by then(Task): the action in first, auth in second, the listener used as
     * the continuation in third and the id in fourth.
     */
    public ConfigHolder(RecaptchaAction action, FirebaseAuth auth, String projectId, ActionState recaptchaListener) {
        this.kind = 9;
        this.first = action;
        this.second = auth;
        this.fourth = projectId;
        this.third = recaptchaListener;
    }

    public ConfigHolder(TaskSource normalCallable, ArrayList list, List callables, TaskCompletionSource ret) {
        this.kind = 14;
        this.third = normalCallable;
        this.fourth = list;
        this.first = callables;
        this.second = ret;
    }

    /**
     * Leaves second null, so fetchTask and callFunction take the name path.
     */
    public ConfigHolder(FunctionsClient functionsClient, String name, FunctionsOptions options) {
        this.kind = 15;
        Checks.notNullParameter(functionsClient, "functionsClient");
        this.first = functionsClient;
        this.fourth = name;
        this.second = null;
        this.third = options;
    }

    /**
     * Leaves fourth null, so fetchTask and callFunction take the URL path, which needs a URL in
     * second.
     */
    public ConfigHolder(FunctionsClient functionsClient, URL url, FunctionsOptions options) {
        this.kind = 15;
        Checks.notNullParameter(functionsClient, "functionsClient");
        this.first = functionsClient;
        this.fourth = null;
        this.second = url;
        this.third = options;
    }

    /**
     * Delegates to the two-int constructor with kind 26, so every slot stays null.
     */
    public ConfigHolder(Object obj) {
        this(26, 0);
    }

    /**
     * Stores obj in fourth under kind i; the other slots stay null.
     */
    public ConfigHolder(Object obj, int i) {
        this.kind = i;
        this.fourth = obj;
    }

    /**
     * Slot order: obj goes to fourth, obj2 to first, obj3 to second and obj4 to third.
     */
    public ConfigHolder(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.fourth = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    public ConfigHolder(String adapterClassName) {
        this(adapterClassName, 8);
    }

    public ConfigHolder(String apiKey, String[] strArr, String str, CredentialInfo credentialInfo) {
        this.kind = 21;
        this.fourth = apiKey;
        this.first = strArr;
        this.third = str;
        this.second = credentialInfo;
    }

    /**
     * Looks up the provider named by the selection and stores it in second. A missing provider
     * throws IllegalStateException before first is set; otherwise first holds the policy the
     * provider created from the config.
     */
    public ConfigHolder(PolicySelection pick, PolicyConfig parsedPolicyConfig) {
        this.kind = 27;
        this.third = pick;
        this.fourth = parsedPolicyConfig;
        PolicyRegistry policyRegistry = pick.registry;
        String str = pick.policyName;
        PolicyProvider provider = policyRegistry.lookup(str);
        this.second = provider;
        if (provider == null) {
            throw new IllegalStateException(TextUtil.concat("Could not find policy '", str, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
        }
        this.first = provider.create(parsedPolicyConfig);
    }

    /**
     * Kind 29 layout for setListener: fourth is a private lock object and first is the set whose
     * emptiness decides whether callbacks fire.
     */
    public ConfigHolder(ChannelSource channelSource) {
        this.kind = 29;
        this.third = channelSource;
        this.fourth = new Object();
        this.first = new HashSet();
    }

    public ConfigHolder(ChannelSource channelSource, int i) {
        this(channelSource);
    }

    /**
     * Registers a MethodHandler with mode 1 as the call handler of a method channel using the
     * standard codec, keeps the channel in fourth and starts an empty map in second.
     */
    public ConfigHolder(BinaryChannelHost binaryChannelHost) {
        this.kind = 19;
        MethodHandler methodHandler = new MethodHandler(this, 1);
        this.third = methodHandler;
        MethodChannel methodChannel = new MethodChannel(binaryChannelHost, "flutter/deferredcomponent", StandardCodec.INSTANCE, null);
        this.fourth = methodChannel;
        methodChannel.setCallHandler(methodHandler);
        Injector.getInstance().getClass();
        this.first = null;
        this.second = new HashMap();
    }

    /**
     * Like the deferred-component setup, but with MethodHandler mode 7 on another channel, and the
     * PackageManager kept in first.
     */
    public ConfigHolder(BinaryChannelHost binaryChannelHost, PackageManager packageManager) {
        this.kind = 20;
        MethodHandler methodHandler = new MethodHandler(this, 7);
        this.third = methodHandler;
        this.first = packageManager;
        MethodChannel methodChannel = new MethodChannel(binaryChannelHost, "flutter/processtext", StandardCodec.INSTANCE, null);
        this.fourth = methodChannel;
        methodChannel.setCallHandler(methodHandler);
    }

    /**
     * Builds an inner kind-22 holder for the accessibility channel with the JSON codec and
     * installs a ChannelHandler on it. The FlutterJNI used by the dispatch methods goes into
     * first.
     */
    public ConfigHolder(BinaryChannelHost binaryChannelHost, FlutterJNI flutterJNI) {
        this.kind = 18;
        ChannelHandler channelHandler = new ChannelHandler(this, 12);
        this.third = channelHandler;
        ConfigHolder configHolder = new ConfigHolder(binaryChannelHost, "flutter/accessibility", JsonCodec.INSTANCE);
        this.fourth = configHolder;
        configHolder.setMessageHandler(channelHandler);
        this.first = flutterJNI;
    }

    /**
     * Stores the scope in fourth, the consumer in first, a new channel in second and an
     * ActionState in third. When the scope's context holds a Job, a CompletionHandler is attached
     * to run when it completes; without a Job no hook is installed.
     */
    public ConfigHolder(Scope scope, ScopeHost coroutineScope, MessageConsumer scope2) {
        DefaultContext defaultContext = DefaultContext.INSTANCE;
        this.kind = 2;
        Checks.notNullParameter(scope, "scope");
        this.fourth = scope;
        this.first = scope2;
        this.second = Channels.create(Integer.MAX_VALUE, 0, 6);
        this.third = new ActionState();
        Job job = (Job) ((Scope) this.fourth).getContext().get(JobKey.KEY);
        if (job != null) {
            job.invokeOnCompletion(new CompletionHandler(coroutineScope, this, defaultContext, 0));
        }
    }

    /**
     * Delegates to the two-int constructor with kind 28, leaving every slot null.
     */
    public ConfigHolder(StartupHelper starter) {
        this(28, 0);
    }

    /**
     * Kind 7 layout needed by loadBundle and saveBundle: the service holder in third supplies
     * preferences and the component, fourth is the storage key, which must not be empty, and first
     * is an empty default Bundle.
     */
    public ConfigHolder(ServiceHolder serviceHolder, String str) {
        this.kind = 7;
        this.third = serviceHolder;
        Preconditions.checkNotEmpty(str);
        this.fourth = str;
        this.first = new Bundle();
    }

    /**
     * Kind 22 channel wrapper: the messenger goes to first, the channel name to fourth, the codec
     * to second, and third stays null.
     */
    public ConfigHolder(BinaryMessenger binaryMessenger, String str, MessageCodec messageCodec) {
        this(22, str, binaryMessenger, messageCodec, null);
    }
}
