/*
 * Maps policy names to providers; lookup returns null for a name that is not registered, as
 * HashMap.get does.
 */
package transport;

import java.util.HashMap;
import java.util.Map;

import policy.PolicyProvider;

/** The load-balancing policies known by name. */
public class PolicyRegistry {
    public final Map<String, PolicyProvider> providers = new HashMap<>();

    public PolicyProvider lookup(String name) {
        return providers.get(name);
    }
}
