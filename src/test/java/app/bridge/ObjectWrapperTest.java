/*
 * Robolectric tests that pin down what ObjectWrapper does for each kind of target it wraps. The
 * wrapper is built from a target plus an int kind, or from other argument sets, and each test
 * calls one of its bridging methods and checks the effect on the target. Covered areas are consent
 * codes, upload results, font queries, profile-install broadcasts, cascading menu hover, layout
 * listeners, JSON reports, progress states, token refresh back-off, task continuations and log
 * routing. Timed behaviour is driven by advancing the main looper, and logs are read back from
 * ShadowLog.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.*;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import androidx.profileinstaller.ProfileInstallReceiver;

import authapi.ActionSettings;
import authcore.*;
import com.google.android.gms.tasks.*;
import com.google.android.recaptcha.*;
import com.google.firebase.auth.FirebaseAuth;
import encoding.EncoderConfig;
import errors.UnhandledStateException;
import firebase.*;
import flow.StateCell;
import fontprovider.FontInfo;
import fragments.FragmentHost;
import insets.*;
import kotlin.jvm.JvmClassMappingKt;
import layout.ListenerSubscription;
import measurement.*;
import menu.*;
import reports.Report;
import states.*;
import tokens.TokenResult;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper's clock forward and runs every message due by then; tests use it to
     * step through the 200 ms hover delay and the 120000 ms refresh delay.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Joins a tag's messages with "|", so an expected value lists each logged message in order.
     */
    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).collect(Collectors.joining("|"));
    }

    /**
     * The raw Task lets any task type be passed; the return value is whatever the continuation for
     * that kind gives back, either a Task or a plain value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object then(int kind, Object target, Task task) throws Exception {
        return new ObjectWrapper(target, kind).then(task);
    }

    static Object result(Object task) {
        return ((Task<?>) task).getResult();
    }

    @Test
    public void consentCode() {
        // "1", "+" and "0" map, in that order, to GRANTED, POLICY and DENIED; null, the empty
        // string, "x" and the two-character "10" all give UNINITIALIZED.
        assertEquals(18, ObjectWrapper.ofConsent("1").kind);
        String[] in = {"1", "+", "0", "x", null, "", "10"};
        ConsentStatus[] out = {ConsentStatus.GRANTED, ConsentStatus.POLICY, ConsentStatus.DENIED};
        for (int i = 0; i < in.length; i++) {
            assertEquals(i < 3 ? out[i] : ConsentStatus.UNINITIALIZED, ObjectWrapper.ofConsent(in[i]).target);
        }
    }

    @Test
    public void uploadResult() {
        MeasurementService ms = new MeasurementService();
        Throwable err = new Throwable();
        byte[] body = {1};
        Map<String, String> h = Map.of("k", "v");
        // All five arguments must reach MeasurementService once, unchanged and in order.
        new ObjectWrapper(ms, 0).onNetworkResult("app", 200, err, body, h);
        assertEquals(1, ms.results.size());
        assertArrayEquals(new Object[] {"app", 200, err, body, h}, ms.results.get(0));
    }

    @SuppressWarnings("unchecked")
    static <E extends Exception> Cursor sneak(Exception e) throws E {
        throw (E) e;
    }

    /** Stands in for the fonts provider: answers with the selection and its argument; "" fails as if remote. */
    public static class Fonts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row holding the selection joined to the first argument, so the expected
         * "query = ?Roboto" shows the selection the wrapper sends; an empty first argument throws
         * RemoteException instead.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            if (a[0].isEmpty()) {
                return sneak(new RemoteException());
            }
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {s + a[0]});
            return c;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    static Uri fonts() {
        // Registers Fonts under the authority "fonts"; each call registers a new instance.
        Robolectric.setupContentProvider(Fonts.class, "fonts");
        return Uri.parse("content://fonts/f");
    }

    @Test
    public void fontQuery() {
        Uri uri = fonts();
        // Built from a context and a URI, the wrapper's target is a ContentProviderClient for that
        // URI, which close must release.
        ObjectWrapper w = new ObjectWrapper(ctx(), uri);
        Cursor c = w.query(uri, new String[] {"r"}, new String[] {"Roboto"});
        assertTrue(c.moveToFirst());
        assertEquals("query = ?Roboto", c.getString(0));
        w.close();
        assertTrue(shadowOf((ContentProviderClient) w.target).isReleased());
    }

    @Test
    public void fontQueryFailuresGiveNull() {
        Uri uri = Uri.parse("content://none/f");
        // No provider has this authority, so the target is null, and both query and close must
        // cope with that without throwing.
        ObjectWrapper w = new ObjectWrapper(ctx(), uri);
        assertNull(w.target);
        assertNull(w.query(uri, null, null));
        w.close();
        uri = fonts();
        // The RemoteException from the provider makes query return null and log exactly one
        // message under FontsProvider.
        assertNull(new ObjectWrapper(ctx(), uri).query(uri, null, new String[] {""}));
        assertEquals("Unable to query the content provider", logs("FontsProvider"));
    }

    @Test
    public void fontStyle() {
        ObjectWrapper w = new ObjectWrapper(0);
        assertEquals(700, w.getWeight(new FontInfo(700, true)));
        assertTrue(w.isItalic(new FontInfo(700, true)));
    }

    @Test
    public void profileInstallResult() {
        // The wrapper is created inside onReceive so it sets the result on this receiver's own
        // ordered broadcast.
        BroadcastReceiver r = new ProfileInstallReceiver() {
            public void onReceive(Context c, Intent i) {
                new ObjectWrapper(this, 0).onResultReceived(7, "d");
            }
        };
        ctx().registerReceiver(r, new IntentFilter("ow5"), Context.RECEIVER_NOT_EXPORTED);
        int[] code = {0};
        // The final receiver of an ordered broadcast sees the result code set earlier in the
        // chain; here that code must be 7.
        ctx().sendOrderedBroadcast(new Intent("ow5"), null, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                code[0] = getResultCode();
            }
        }, null, 0, null, null);
        // Zero-length idle still runs the queued broadcast delivery.
        idle(0);
        assertEquals(7, code[0]);
        new ObjectWrapper(r, 0).onDiagnostic();
        // Both the result and the diagnostic are logged under one tag, result first.
        assertEquals("Result 7: d|Diagnostic", logs("ProfileInstaller"));
    }

    static List<MenuModel> shown(CascadingPopup p) {
        return p.showingMenus.stream().map(i -> i.menu).collect(Collectors.toList());
    }

    /**
     * Hovering an entry of a that opens c queues a message tokened with a; for 199 ms nothing
     * changes, and at 200 ms menus after a close and c opens, turning [a, b] into [a, c].
     */
    @Test
    public void menuHover() {
        CascadingPopup p = new CascadingPopup();
        MenuModel a = new MenuModel(), b = new MenuModel(), c = new MenuModel();
        p.show(a);
        p.show(b);
        new ObjectWrapper(p, 0).onItemHoverEnter(a, new MenuEntry(true, c));
        assertTrue(p.subMenuHandler.hasMessages(0, a));
        idle(199);
        assertEquals(List.of(a, b), shown(p));
        idle(1);
        assertEquals(List.of(a, c), shown(p));
    }

    @Test
    public void menuHoverCancelsAndSkips() {
        CascadingPopup p = new CascadingPopup();
        MenuModel a = new MenuModel(), b = new MenuModel(), c = new MenuModel();
        p.show(a);
        ObjectWrapper w = new ObjectWrapper(p, 0);
        w.onItemHoverEnter(a, new MenuEntry(true, c));
        // Hovering in b, which is not showing, must leave no open message queued at all, so the
        // pending one for a is removed.
        w.onItemHoverEnter(b, new MenuEntry(true, c));
        assertFalse(p.subMenuHandler.hasMessages(0));
        w.onItemHoverEnter(a, new MenuEntry(true, c));
        // Leaving an item also removes the pending open message.
        w.onItemHoverExit(a, null);
        assertFalse(p.subMenuHandler.hasMessages(0));
        p.show(b);
        // An entry built with false opens nothing; after the delay the menus after a still close,
        // leaving only a.
        w.onItemHoverEnter(a, new MenuEntry(false, c));
        idle(200);
        assertEquals(List.of(a), shown(p));
    }

    /** Stands in for the window layout component: keeps its listeners. */
    public static class Layouts {
        public final Set<Object> listeners = new HashSet<>();

        public void addWindowLayoutInfoListener(Activity a, Consumer<Object> c) {
            listeners.add(c);
        }

        public void removeWindowLayoutInfoListener(Consumer<Object> c) {
            listeners.remove(c);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void layoutListener() throws Exception {
        Layouts obj = new Layouts();
        List<Object> got = new ArrayList<>();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // The consumer handed to the Layouts object must forward each value it accepts to the
        // given callback, and dispose must remove that same consumer.
        ListenerSubscription s = new ObjectWrapper(getClass().getClassLoader())
                .addLayoutListener(obj, JvmClassMappingKt.getKotlinClass(String.class), act, got::add);
        ((Consumer<Object>) obj.listeners.iterator().next()).accept("fold");
        assertEquals(List.of("fold"), got);
        s.dispose();
        assertTrue(obj.listeners.isEmpty());
    }

    static class Visit implements Report {
    }

    @Test
    public void jsonReport() throws IOException {
        EncoderConfig cfg = new EncoderConfig();
        // Visit has no fields; its JSON comes only from this encoder, and the map's order sets the
        // key order.
        cfg.objectEncoders.put(Visit.class, o -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("n", null);
            m.put("page", new Object());
            m.put("at", 'x');
            m.put("ids", List.of(1, true));
            return m;
        });
        // Characters go through the value encoder, so 'x' is written as 42; the plain Object has
        // no encoder and is written from fallbackEncoder's map.
        cfg.valueEncoders.put(Character.class, o -> 42L);
        cfg.fallbackEncoder = o -> Map.of("fb", "y");
        for (boolean skip : new boolean[] {true, false}) {
            cfg.ignoreNullValues = skip;
            StringWriter sw = new StringWriter();
            new ObjectWrapper(cfg, 0).writeReport(new Visit(), new BufferedWriter(sw));
            // A null value is written as "n":null only when ignoreNullValues is false; lists
            // become JSON arrays holding numbers and booleans as they are.
            assertEquals((skip ? "{" : "{\"n\":null,") + "\"page\":{\"fb\":\"y\"},\"at\":42,\"ids\":[1,true]}", sw.toString());
        }
    }

    @Test
    public void progressState() {
        // A wrapper of kind 9 starts at the shared Initial instance; a lower Running level is
        // ignored and keeps the same instance, and once Finished is held a later Pending is
        // ignored.
        ObjectWrapper w = new ObjectWrapper(9);
        assertSame(Initial.INSTANCE, w.currentState());
        Running r = new Running(3);
        w.updateState(r);
        w.updateState(new Running(2));
        assertSame(r, w.currentState());
        Finished f = new Finished();
        w.updateState(f);
        w.updateState(new Pending());
        assertSame(f, w.currentState());
    }

    @Test
    public void stateRules() {
        // Starting from Pending, Running(3) is taken; an equal level keeps the first instance and
        // a higher level replaces it.
        ObjectWrapper w = new ObjectWrapper(new StateCell(new Pending()), 9);
        Running r = new Running(3), r4 = new Running(4);
        w.updateState(r);
        w.updateState(new Running(3));
        assertSame(r, w.currentState());
        w.updateState(r4);
        assertSame(r4, w.currentState());
        assertNull(new ObjectWrapper(new StateCell(null), 9).currentState());
        // Updating from a null state, or from a ProgressState subclass the wrapper has no rule
        // for, throws UnhandledStateException.
        for (Object bad : new Object[] {null, new ProgressState(1) {}}) {
            ObjectWrapper b = new ObjectWrapper(new StateCell(bad), 9);
            assertThrows(UnhandledStateException.class, () -> b.updateState(new Running(5)));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveSet() {
        ObjectWrapper w = new ObjectWrapper(1);
        // The snapshot is a read-only view: it shows later additions to the target set but refuses
        // its own add.
        Set<Object> view = w.snapshot();
        ((Set<Object>) w.target).add("x");
        assertTrue(view.contains("x"));
        assertThrows(UnsupportedOperationException.class, () -> view.add("y"));
    }

    @Test
    public void fragmentHost() {
        FragmentHost host = new FragmentHost();
        List<String> ran = new ArrayList<>();
        // Action a queues b while it runs; runPendingActions must also run actions added during
        // the run, in order.
        host.manager.pendingActions.add(() -> {
            ran.add("a");
            host.manager.pendingActions.add(() -> ran.add("b"));
        });
        ObjectWrapper w = new ObjectWrapper(host, 0);
        w.runPendingActions();
        assertEquals(List.of("a", "b"), ran);
        assertSame(host.manager, w.getManager());
    }

    static TokenRefresher refresher(long seconds, Runnable task) {
        // Posting to the main looper lets idle() decide when the refresh task runs.
        TokenRefresher t = new TokenRefresher(new Handler(Looper.getMainLooper()), task);
        t.retrySeconds = seconds;
        return t;
    }

    static void fail(TokenRefresher t, Exception e) {
        new ObjectWrapper(new RefreshFailureHandler(t), 0).onFailure(e);
    }

    @Test
    public void refreshBackOff() {
        int[] runs = {0};
        TokenRefresher t = refresher(60, () -> runs[0]++);
        long before = System.currentTimeMillis();
        // A ConnectionException doubles the delay from 60 to 120 seconds and sets
        // nextRefreshMillis to the current time plus 120000, so the task runs after exactly 120000
        // ms.
        fail(t, new ConnectionException("x"));
        assertEquals(120, t.retrySeconds);
        assertTrue(t.nextRefreshMillis >= before + 120000);
        assertTrue(t.nextRefreshMillis <= System.currentTimeMillis() + 120000);
        idle(119999);
        assertEquals(0, runs[0]);
        idle(1);
        assertEquals(1, runs[0]);
    }

    @Test
    public void backOffLadderEnds() {
        TokenRefresher t = refresher(60, () -> {});
        // A failure that is not a ConnectionException changes nothing: the delay stays 60,
        // nextRefreshMillis stays 0 and nothing is posted.
        fail(t, new IOException("x"));
        assertEquals(60, t.retrySeconds);
        assertEquals(0, t.nextRefreshMillis);
        assertFalse(t.handler.hasMessagesOrCallbacks());
        // Each pair is a starting delay and the delay after one connection failure: 0 becomes 30,
        // 30 doubles to 60, 480 doubles to 960, and 960 stays at 960.
        for (long[] s : new long[][] {{0, 30}, {30, 60}, {480, 960}, {960, 960}}) {
            t = refresher(s[0], () -> {});
            fail(t, new ConnectionException("x"));
            assertEquals(s[1], t.retrySeconds);
        }
    }

    @Test
    public void stringToTask() {
        TaskCompletionSource<Object> tcs = new TaskCompletionSource<>();
        new ObjectWrapper(tcs, 0).onSuccess("tok");
        // onSuccess completes the source with a Pair of 15 and the given string.
        assertEquals(Pair.create(15, "tok"), tcs.getTask().getResult());
    }

    @Test
    public void continuations() throws Exception {
        UserImpl u = new UserImpl("app14");
        // Kind 22 turns a token result into an AuthSession holding the token and the user from the
        // holder.
        AuthSession s = (AuthSession) result(then(22, new UserHolder(u), Tasks.forResult(new TokenResult("t"))));
        assertEquals("t", s.token);
        assertSame(u, s.user);
        Uri uri = Uri.parse("https://h/p?a=1");
        // Kind 24 returns the wrapped URI itself rather than a task.
        assertEquals(uri, then(24, uri, Tasks.forResult("ok")));
        RecaptchaTasksClient client = a -> Tasks.forResult("token-" + a.action);
        // Kind 25 runs the wrapped action on the client from the task, so the result is the
        // client's answer for "login".
        assertEquals("token-login", result(then(25, new RecaptchaAction("login"), Tasks.forResult(client))));
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.forName("app14"));
        // Kind 0 sends the app, the action settings and the token to the backend; settings are
        // null until a language code is set, after which they carry "fr".
        then(0, u, Tasks.forResult(new TokenResult("t")));
        auth.languageCode = "fr";
        then(0, u, Tasks.forResult(new TokenResult("t2")));
        assertArrayEquals(new Object[] {auth.app, null, "t"}, auth.backend.sent.get(0));
        assertEquals("fr", ((ActionSettings) auth.backend.sent.get(1)[1]).languageCode);
        assertEquals("t2", auth.backend.sent.get(1)[2]);
    }

    @Test
    public void continuationFailures() throws Exception {
        Exception boom = new Exception("boom");
        Task<?> failed = Tasks.forException(boom);
        // A failed task passes its exception through unchanged, while an empty token throws
        // IllegalArgumentException at once.
        assertSame(boom, ((Task<?>) then(22, new UserHolder(null), failed)).getException());
        assertThrows(IllegalArgumentException.class,
                () -> then(22, new UserHolder(null), Tasks.forResult(new TokenResult(""))));
        Uri uri = Uri.parse("a://b");
        // Kind 24 still returns the URI on failure and logs the error message under
        // RecaptchaActivity.
        assertEquals(uri, then(24, uri, failed));
        assertEquals("Unexpected error getting App Check token: boom", logs("RecaptchaActivity"));
        RecaptchaAction act = new RecaptchaAction("x");
        // A RecaptchaConfigException gives an empty token; any other exception is passed through.
        assertEquals("", result(then(25, act, Tasks.forException(new RecaptchaConfigException("c")))));
        assertSame(boom, ((Task<?>) then(25, act, failed)).getException());
    }

    static String log(int level, boolean z, boolean z2, Object... args) {
        // Returns the newest log entry as its type, tag, a space and message, so one string shows
        // the type, tag suffix and which arguments were printed.
        new ObjectWrapper(new ComponentHolder(new AppComponent()), 0).zza(level, "m", Arrays.asList(args), z, z2);
        List<ShadowLog.LogItem> all = ShadowLog.getLogs();
        ShadowLog.LogItem i = all.get(all.size() - 1);
        return i.type + i.tag + " " + i.msg;
    }

    @Test
    public void measurementLog() {
        assertEquals("6FA-Internal m: a", log(2, true, false, "a"));
    }

    @Test
    public void measurementLogRouting() {
        // Level 1 gives type 3 and level 4 gives type 2, each with the plain tag; level 3 with
        // four arguments gives type 4 and prints none of them. Levels 2 and 5 give types 6 and 5,
        // with a suffix chosen by the two flags: first flag true gives "-Internal", both false
        // give "-Unmonitored", and only the second flag gives none; at level 2 the arguments
        // follow ": ", joined by ", ".
        assertEquals("3FA m", log(1, false, false));
        assertEquals("6FA-Unmonitored m: a, b", log(2, false, false, "a", "b"));
        assertEquals("6FA m: a, b, c", log(2, false, true, "a", "b", "c"));
        assertEquals("4FA m", log(3, false, false, 1, 2, 3, 4));
        assertEquals("2FA m", log(4, true, true));
        assertEquals("5FA-Internal m", log(5, true, true));
        assertEquals("5FA-Unmonitored m", log(5, false, false));
        assertEquals("5FA m", log(5, false, true));
    }

    @Test
    public void insets() {
        Window win = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        View v = new View(ctx());
        // Kind 14 makes the view's overlay the target, kind 6 makes an InsetsHelperApi30, and a
        // window with a view gives a controller holding that window.
        assertSame(v.getOverlay(), new ObjectWrapper(v, 14).target);
        assertTrue(new ObjectWrapper(v, 6).target instanceof InsetsHelperApi30);
        assertSame(win, ((InsetsControllerApi30) new ObjectWrapper(win, v).target).window);
    }
}
