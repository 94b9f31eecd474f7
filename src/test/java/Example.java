/*
 * A JUnit test run under Robolectric that prints, without asserting, three ObjectWrapper uses. It
 * maps consent codes to statuses, writes a Visit as JSON through an EncoderConfig, and feeds
 * progress states to a wrapper to show which updates it keeps.
 */
import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.ObjectWrapper;
import encoding.EncoderConfig;
import reports.Report;
import states.Finished;
import states.Running;

/** The README's example: a few ObjectWrapper jobs on input of its own, printing what they return. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Referrer stays null so the null-skipping option below has a field to drop.
     */
    static class Visit implements Report {
        String page = "/home";
        Integer seconds = 42;
        String referrer = null;
    }

    @Test
    public void run() throws Exception {
        // Only "1", "0" and "+" map to a real status; "x" and the empty code fall back to
        // UNINITIALIZED.
        for (String code : new String[] {"1", "0", "+", "x", ""}) {
            System.out.println("consent '" + code + "' -> " + ObjectWrapper.ofConsent(code).target);
        }

        EncoderConfig config = new EncoderConfig();
        // With this set, the null referrer is left out, so the output is
        // {"page":"/home","seconds":42}.
        config.ignoreNullValues = true;
        config.objectEncoders.put(Visit.class, o -> {
            Visit v = (Visit) o;
            // A LinkedHashMap keeps insertion order, which becomes the JSON field order.
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("page", v.page);
            fields.put("seconds", v.seconds);
            fields.put("referrer", v.referrer);
            return fields;
        });
        StringWriter out = new StringWriter();
        new ObjectWrapper(config, 0).writeReport(new Visit(), new BufferedWriter(out));
        System.out.println("report -> " + out);

        ObjectWrapper progress = new ObjectWrapper(9);
        System.out.println("progress starts as " + progress.currentState().getClass().getSimpleName());
        progress.updateState(new Running(3));
        // A lower Running level than the current one is ignored, so the next line prints level 3
        // and then Finished after the last update.
        progress.updateState(new Running(2));
        System.out.println("after Running(3), Running(2): level " + progress.currentState().level);
        progress.updateState(new Finished());
        System.out.println("after Finished: " + progress.currentState().getClass().getSimpleName());
    }
}
