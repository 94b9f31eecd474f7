/*
 * Interns apps by name: forName returns the existing instance or creates one, and the lock makes
 * concurrent calls with the same name share one instance.
 */
package firebase;

import java.util.HashMap;
import java.util.Map;

/** A named app; there is one per name. */
public class AppInstance {
    private static final Map<String, AppInstance> apps = new HashMap<>();
    public final String name;

    private AppInstance(String name) {
        this.name = name;
    }

    public static synchronized AppInstance forName(String name) {
        return apps.computeIfAbsent(name, AppInstance::new);
    }
}
