package measurement;

import android.util.Log;

/** Writes messages at one priority to one log tag (the channel: normal, internal or unmonitored). */
public class Logger {
    public final int priority;
    public final String tag;

    public Logger(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        // The priority is fixed per logger, never chosen per message.
        Log.println(priority, tag, message);
    }

    public void logValue(Object value, String message) {
        // Values go through string concatenation, so a null value prints as "null", e.g. "count:
        // null".
        log(message + ": " + value);
    }

    public void logTwo(String message, Object first, Object second) {
        log(message + ": " + first + ", " + second);
    }

    public void logThree(String message, Object first, Object second, Object third) {
        log(message + ": " + first + ", " + second + ", " + third);
    }
}
