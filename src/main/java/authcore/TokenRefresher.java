package authcore;

import android.os.Handler;
import android.util.Log;

/** Refreshes the ID token: {@code refreshTask} runs on {@code handler}'s thread. */
public class TokenRefresher {
    /**
     * One logger shared by all refreshers; it writes to Logcat under the tag "TokenRefresher".
     */
    public static final Debug LOGGER = new Debug();
    public final Handler handler;
    public final Runnable refreshTask;
    /** Delay of the last retry; 0 until a refresh has failed. */
    public volatile long retrySeconds;
    /** Wall-clock time of the next refresh, in ms. */
    public volatile long nextRefreshMillis;

    /**
     * retrySeconds and nextRefreshMillis start at 0. They are volatile, so a write on one thread
     * is seen by readers on others.
     */
    public TokenRefresher(Handler handler, Runnable refreshTask) {
        this.handler = handler;
        this.refreshTask = refreshTask;
    }

    public static class Debug {
        public void debug(String message) {
            Log.d("TokenRefresher", message);
        }
    }
}
