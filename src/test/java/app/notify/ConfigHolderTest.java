/*
 * Checks the many roles of ConfigHolder, each set up by a different constructor: a query's filter
 * split, a bundle kept in shared preferences, a fragment store, an image tint helper, a socket
 * endpoint, callable-function calls, permission checks, a listener slot, token storage, reCAPTCHA
 * retries, an actor bound to its job and a policy lookup. Most tests build the holder they need,
 * call it, then assert on its public fields first to fourth or on what it returned. Robolectric
 * supplies the application context, shared preferences, the FA log tag and the main looper. The
 * bundle tests share one preferences file, so a save by one holder is read back by the next.
 */
package app.notify;

import static app.notify.ConfigHolder.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.os.*;
import android.widget.ImageView;

import actions.ActionState;
import actor.CompletionHandler;
import async.*;
import backend.FunctionsServer;
import balancer.*;
import channels.Channels;
import com.google.android.gms.tasks.*;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import firebase.AppInstance;
import fragment.*;
import functions.*;
import index.*;
import measurement.*;
import query.*;
import tokens.TokenResult;
import transport.*;
import widget.TintInfo;

import java.net.*;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigHolderTest {
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs gathered under the FA tag pile up over a test, so later checks see earlier messages
     * too.
     */
    static String logs() {
        return ShadowLog.getLogsForTag("FA").toString();
    }

    /**
     * Each call makes a new holder, but all of them write under the same preferences key "key".
     * With the flag on, array entries are kept; with it off, bundleSurvivesPreferences shows only
     * the string, long and double entries surviving.
     */
    static ConfigHolder bundles(boolean arrays) {
        AppComponent comp = new AppComponent();
        if (arrays) {
            comp.settings.enabled.add(Flags.BUNDLE_ARRAYS);
        }
        return new ConfigHolder(new ServiceHolder(ctx(), comp), "key");
    }

    /**
     * Only the tint list is set and the mode is left unset; imageTint expects such a tint to come
     * out as an SRC_IN colour filter.
     */
    static TintInfo tint(int color) {
        TintInfo t = new TintInfo();
        t.tintList = ColorStateList.valueOf(color);
        t.hasTintList = true;
        return t;
    }

    static Object result(Task t) {
        return ((CallableResult) t.getResult()).data;
    }

    @Test
    public void indexSegmentMatching() {
        FieldPath a = new FieldPath("a"), b = new FieldPath("b");
        // The second IndexSegment argument picks the kind of segment: ARRAY_CONTAINS matches kind
        // 3, while EQUAL matches kind 1 and not 3. A filter on another field never matches.
        assertTrue(matchesFilter(new FieldFilter(a, Operator.ARRAY_CONTAINS), new IndexSegment(a, 3)));
        assertTrue(matchesFilter(new FieldFilter(a, Operator.EQUAL), new IndexSegment(a, 1)));
        assertFalse(matchesFilter(new FieldFilter(a, Operator.EQUAL), new IndexSegment(a, 3)));
        assertFalse(matchesFilter(new FieldFilter(b, Operator.EQUAL), new IndexSegment(a, 1)));
        // An order matches only a segment on the same field with the same number, 2 with 2.
        assertTrue(matchesDirection(new OrderBy(a, 2), new IndexSegment(a, 2)));
        assertFalse(matchesDirection(new OrderBy(a, 1), new IndexSegment(a, 2)));
        assertFalse(matchesDirection(new OrderBy(b, 2), new IndexSegment(a, 2)));
    }

    @Test
    public void querySplitsFilters() {
        FieldFilter b = new FieldFilter(new FieldPath("b"), Operator.LESS_THAN), a = new FieldFilter(new FieldPath("a"), Operator.NOT_IN);
        FieldFilter eq = new FieldFilter(new FieldPath("z"), Operator.EQUAL), in = new FieldFilter(new FieldPath("c"), Operator.IN);
        List<OrderBy> order = List.of(new OrderBy(new FieldPath("a"), 1));
        ConfigHolder q = new ConfigHolder(new QueryDescriptor(new FieldPath("rooms", "r1", "msgs"), null, List.of(b, eq, a, in), order));
        assertEquals("msgs", q.fourth);
        // The NOT_IN and LESS_THAN filters land in first, a SortedSet that yields a's filter
        // before b's even though b came first in the list. EQUAL and IN stay in second in their
        // list order, and the orderBy list is kept as the same object.
        assertEquals(List.of(a, b), new ArrayList<>((SortedSet) q.first));
        assertEquals(List.of(eq, in), q.second);
        assertSame(order, q.third);
        // A group name given as the second argument replaces the last path segment, so fourth is
        // "g" rather than "x".
        assertEquals("g", new ConfigHolder(new QueryDescriptor(new FieldPath("x"), "g", List.of(), order)).fourth);
    }

    @Test
    public void bundleSurvivesPreferences() {
        Bundle b = new Bundle();
        b.putString("s", "x");
        b.putLong("l", 42L);
        b.putDouble("d", 1.5);
        b.putIntArray("ia", new int[] {1, 2});
        b.putLongArray("la", new long[] {3L});
        bundles(true).saveBundle(b);
        Bundle on = bundles(true).loadBundle();
        assertEquals("x", on.getString("s"));
        assertEquals(42L, on.getLong("l"));
        assertEquals(1.5, on.getDouble("d"), 0);
        assertArrayEquals(new int[] {1, 2}, on.getIntArray("ia"));
        assertArrayEquals(new long[] {3L}, on.getLongArray("la"));
        // Arrays written with the flag on are dropped when read with it off.
        assertEquals(Set.of("s", "l", "d"), bundles(false).loadBundle().keySet());
        // A save with the flag off writes only the three scalar entries, so even a flag-on holder
        // reads back three keys.
        bundles(false).saveBundle(b);
        ConfigHolder h = bundles(true);
        Bundle off = h.loadBundle();
        assertEquals(Set.of("s", "l", "d"), off.keySet());
        // Each load builds a new Bundle, so editing it leaves the stored value "x" as it was.
        off.putString("s", "changed");
        assertEquals("x", h.loadBundle().getString("s"));
        // Saving null removes the key from the preferences rather than writing an empty entry.
        h.saveBundle(null);
        assertFalse(((ServiceHolder) h.third).getPreferences().contains("key"));
    }

    @Test // an entry that cannot be written or read is logged and dropped, the rest kept
    public void bundleDropsUnknownEntries() {
        Bundle b = new Bundle();
        b.putBoolean("z", true);
        b.putString("s", "x");
        bundles(true).saveBundle(b);
        assertEquals(Set.of("s"), bundles(true).loadBundle().keySet());
        assertTrue(logs().contains("Cannot serialize bundle value to SharedPreferences. Type: class java.lang.Boolean"));
        // The ServiceHolder is made with a null component only to reach the same preferences file.
        SharedPreferences prefs = new ServiceHolder(ctx(), null).getPreferences();
        // Entries are written by hand: n is the name, t the type code and v the value. Type b is
        // unknown and gets logged. Type l with value "x" fails to read and is dropped. Only s
        // survives.
        prefs.edit().putString("key", "[{'n':'z','t':'b','v':'1'},{'n':'l','t':'l','v':'x'},{'n':'s','t':'s','v':'y'}]").commit();
        assertEquals(Set.of("s"), bundles(true).loadBundle().keySet());
        assertTrue(logs().contains("Unrecognized persisted bundle type. Type: b"));
        assertTrue(logs().contains("Error reading value from SharedPreferences. Value dropped"));
        // Text that is not JSON at all gives an empty bundle instead of an exception.
        prefs.edit().putString("key", "{").commit();
        assertTrue(bundles(true).loadBundle().isEmpty());
        assertTrue(logs().contains("Error loading bundle from SharedPreferences. Values will be lost"));
    }

    @Test
    public void fragmentStore() {
        ConfigHolder s = new ConfigHolder(4);
        Fragment f = new Fragment(), child = new Fragment();
        s.addFragment(f);
        assertTrue(f.added);
        assertEquals(List.of(f), s.getAddedFragments());
        FragmentState st = new FragmentState(f);
        // A second state for the same fragment adds no entry, so the active list still equals
        // [st].
        s.addActiveFragment(st);
        s.addActiveFragment(new FragmentState(f));
        // child is active only in f's child store, yet the lookup at 156 finds it, so lookups
        // search child stores too.
        f.childManager.store.addActiveFragment(new FragmentState(child));
        assertEquals(List.of(st), s.getActiveFragments());
        assertSame(f, s.findFragmentById(f.who));
        assertSame(child, s.findFragmentByTag(child.who));
        FragmentViewModel vm = new FragmentViewModel();
        vm.retained.put(f.who, f);
        f.retainInstance = true;
        s.third = vm;
        // Removing the active state of a retained fragment also takes it out of the view model's
        // retained map.
        s.removeActiveFragment(st);
        assertTrue(vm.retained.isEmpty());
        assertEquals(List.of(), s.getActiveFragments());
        // The removed entry leaves a null slot in the saved states instead of shrinking the list.
        assertEquals(Collections.singletonList(null), s.getFragmentStates());
        s.removeFragment(f);
        assertFalse(f.added);
        assertEquals(List.of(), s.getAddedFragments());
        Bundle b = new Bundle();
        // putBundle returns the bundle stored before under the key: null the first time, then b.
        assertNull(s.putBundle("k", b));
        assertSame(b, s.putBundle("k", null));
    }

    @Test
    public void imageTint() {
        ImageView v = new ImageView(ctx());
        ConfigHolder h = new ConfigHolder(v, 0);
        // Reading the overflow button style attribute gives the view a drawable.
        h.loadDrawableAttributes(android.R.attr.actionOverflowButtonStyle);
        assertNotNull(v.getDrawable());
        h.second = tint(Color.RED);
        // Setting the image applies second's tint, red with SRC_IN.
        h.setImageResourceCompat(android.R.drawable.ic_delete);
        Drawable d = v.getDrawable();
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), d.getColorFilter());
        h.first = tint(Color.BLUE);
        h.second = null;
        // With second cleared, first's tint is used, blue.
        h.applyDrawableTint();
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), d.getColorFilter());
        v.setImageTintList(ColorStateList.valueOf(Color.GREEN));
        v.setImageTintMode(PorterDuff.Mode.MULTIPLY);
        // The view's own tint list and mode win over first, giving green with MULTIPLY.
        h.applyDrawableTint();
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY), d.getColorFilter());
        h.first = null;
        h.second = new TintInfo();
        // With first null and an empty second, the filter is cleared even though the view still
        // holds its green tint list.
        h.applyDrawableTint();
        assertNull(d.getColorFilter());
    }

    @Test
    public void socketEndpoint() {
        SocketAddress proxy = new InetSocketAddress("127.0.0.1", 3128);
        InetSocketAddress target = InetSocketAddress.createUnresolved("example.org", 443);
        // All four values pass to the endpoint by reference, as the assertSame checks show.
        SocketEndpoint e = new ConfigHolder(0, "u", proxy, target, "pw").createSocketAddress();
        assertSame(proxy, e.proxy);
        assertSame(target, e.target);
        assertEquals("u", e.username);
        assertEquals("pw", e.password);
    }

    @Test
    public void callableFunctions() throws Exception {
        FunctionsServer srv = new FunctionsServer();
        try {
            srv.functions.put("hello", d -> "hi " + d);
            // Runnable::run runs callbacks on the calling thread, and the test reads each task's
            // result straight away.
            FunctionsClient c = new FunctionsClient("proj", "us-central1", Runnable::run);
            c.origin = srv.origin();
            FunctionsOptions o = new FunctionsOptions();
            // Called by name, the holder resolves the function against c.origin.
            ConfigHolder byName = new ConfigHolder(c, "hello", o);
            assertEquals("hi a", byName.callFunction("a").data);
            assertEquals("hi b", result(byName.fetchTask("b")));
            assertEquals("hi c", result(new ConfigHolder(c, new URL(srv.origin() + "/hello"), o).fetchTask("c")));
            // With both a name and a URL, the name wins: the URL points at /none, which has no
            // function and would answer 404, yet the call returns "hi d".
            ConfigHolder both = new ConfigHolder(15, "hello", c, new URL(srv.origin() + "/none"), o);
            assertEquals("hi d", both.callFunction("d").data);
            assertEquals("hi e", result(both.fetchTask("e")));
        } finally {
            // Stopping in finally frees the server's port even when an assertion fails.
            srv.stop();
        }
    }

    @Test
    public void permissionChecks() {
        var app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions("android.permission.WAKE_LOCK");
        // The holder from getInstance keeps its first answers: wake lock stays true after being
        // denied, and network stays false after being granted.
        ConfigHolder p = getInstance();
        assertTrue(p.checkWakeLockPermission(ctx()));
        assertFalse(p.checkNetworkPermission(ctx()));
        app.denyPermissions("android.permission.WAKE_LOCK");
        app.grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        assertTrue(p.checkWakeLockPermission(ctx()));
        assertFalse(p.checkNetworkPermission(ctx()));
    }

    @Test
    public void firstListenerOnly() {
        List<Listener> told = new ArrayList<>();
        ConfigHolder h = new ConfigHolder(new ChannelSource(told::add));
        Listener a = new Listener() {}, b = new Listener() {};
        h.setListener(a);
        // Only the first listener is kept; b is ignored and nothing is reported.
        h.setListener(b);
        assertSame(a, h.second);
        ConfigHolder busy = new ConfigHolder(new ChannelSource(told::add));
        ((Set) busy.first).add(a);
        // When first already holds a, setting b reports a to the channel source, and b is never
        // reported.
        busy.setListener(b);
        assertEquals(List.of(a), told);
    }

    @Test
    public void tokenStored() throws Exception {
        FirebaseInstanceId fiid = new FirebaseInstanceId(AppInstance.forName("other"), ctx());
        // The result is a TokenResult, and the token is also written as JSON to the shared static
        // store. Its key joins the app name "other" (not the default app, so the name is used),
        // the sender and the scope "*" with "|T|".
        Task t = new ConfigHolder(0, "sender", fiid, "*", null).then((Object) "tok");
        assertEquals("tok", ((TokenResult) t.getResult()).token);
        String stored = FirebaseInstanceId.store.preferences.getString("other|T|sender|*", null);
        assertEquals("tok", new JSONObject(stored).getString("token"));
    }

    @Test
    public void recaptchaRetry() {
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.forName("cf13"));
        RecaptchaAction action = new RecaptchaAction("signIn");
        List<String> tokens = new ArrayList<>();
        ActionState call = new ActionState(tok -> {
            tokens.add(tok);
            return tok == null ? Tasks.forException(new Exception("MISSING_RECAPTCHA_TOKEN")) : Tasks.forResult("done " + tok);
        });
        // The first call, with a null token, fails with MISSING_RECAPTCHA_TOKEN. The continuation
        // gets a token and calls again, so tokens ends as [null, "cf13/tenant:signIn"].
        Task ok = call.call.apply(null).continueWithTask(new ConfigHolder(action, auth, "tenant", call));
        // A failure without a reCAPTCHA message passes through unchanged.
        Task other = Tasks.forException(new Exception("boom")).continueWithTask(new ConfigHolder(action, auth, "tenant", call));
        // Continuations are posted to the main looper, so it must run before any result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done cf13/tenant:signIn", ok.getResult());
        assertEquals(Arrays.asList(null, "cf13/tenant:signIn"), tokens);
        assertEquals("boom", other.getException().getMessage());
        // An INVALID_RECAPTCHA_TOKEN failure also fetches a fresh token and retries, making the
        // third recorded call.
        Task again = (Task) new ConfigHolder("tenant", auth.getRecaptchaHelper(), action, call, 10).then(Tasks.forException(new Exception("INVALID_RECAPTCHA_TOKEN")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done cf13/tenant:signIn", again.getResult());
        assertEquals(3, tokens.size());
    }

    @Test
    public void actorEndsWithItsJob() {
        CompletionHandler[] handler = new CompletionHandler[1];
        Job job = h -> handler[0] = h;
        List<Throwable> causes = new ArrayList<>();
        // The context map supplies the Job under JobKey.KEY; the constructor registers a
        // completion handler on it, which fills handler[0].
        ConfigHolder actor = new ConfigHolder(() -> Map.of(JobKey.KEY, job), causes::add, m -> { });
        Channels.Channel ch = (Channels.Channel) actor.second;
        ch.add("left");
        Exception ex = new Exception("end");
        // Ending the job passes its cause to the callback, closes the channel and drops the unread
        // "left".
        handler[0].invoke(ex);
        assertEquals(List.of(ex), causes);
        assertTrue(ch.closed);
        assertTrue(ch.isEmpty());
        // A context with no job must still construct without throwing.
        new ConfigHolder(HashMap::new, causes::add, m -> { });
    }

    @Test
    public void policyCreated() {
        PolicyRegistry reg = new PolicyRegistry();
        reg.providers.put("pick_first", cfg -> List.of(cfg));
        PolicyConfig cfg = new PolicyConfig();
        // first holds whatever the "pick_first" provider returns for cfg.
        assertEquals(List.of(cfg), new ConfigHolder(new PolicySelection(reg, "pick_first"), cfg).first);
    }

    @Test // refused requests
    public void refusals() {
        ConfigHolder s = new ConfigHolder(4);
        Fragment f = new Fragment();
        s.addFragment(f);
        // Adding a fragment already added throws and leaves the list unchanged.
        assertThrows(IllegalStateException.class, () -> s.addFragment(f));
        assertEquals(List.of(f), s.getAddedFragments());
        Exception e = assertThrows(IllegalStateException.class, () -> new ConfigHolder(new PolicySelection(new PolicyRegistry(), "x"), new PolicyConfig()));
        assertTrue(e.getMessage().startsWith("Could not find policy 'x'"));
        ConfigHolder noUrl = new ConfigHolder(new FunctionsClient("p", "r", Runnable::run), (URL) null, new FunctionsOptions());
        // A null URL makes callFunction throw IllegalArgumentException, while fetchTask throws
        // NullPointerException directly instead of returning a failed task.
        assertThrows(IllegalArgumentException.class, () -> noUrl.callFunction("a"));
        assertThrows(NullPointerException.class, () -> noUrl.fetchTask("a"));
    }
}
