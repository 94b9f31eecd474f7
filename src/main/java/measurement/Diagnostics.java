/*
 * Bundles nine loggers, each fixed to one priority and one tag. The plain tag "FA" carries debug,
 * verbose, info, warn and error, while "FA-Internal" and "FA-Unmonitored" carry only warnings and
 * errors. Each Logger writes through Log.println.
 */
package measurement;

import android.util.Log;

/** The measurement loggers, one per priority and channel. */
public class Diagnostics {
    public final Logger debug = new Logger(Log.DEBUG, "FA");
    public final Logger verbose = new Logger(Log.VERBOSE, "FA");
    public final Logger info = new Logger(Log.INFO, "FA");
    public final Logger error = new Logger(Log.ERROR, "FA");
    public final Logger internalError = new Logger(Log.ERROR, "FA-Internal");
    public final Logger unmonitoredError = new Logger(Log.ERROR, "FA-Unmonitored");
    public final Logger warn = new Logger(Log.WARN, "FA");
    public final Logger internalWarning = new Logger(Log.WARN, "FA-Internal");
    public final Logger unmonitoredWarning = new Logger(Log.WARN, "FA-Unmonitored");
}
