/*
 * One eagerly created instance holds a mutable map, so every caller of getInstance sees each
 * change made to values.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/** Process-wide values, shared by reference. */
public final class GlobalState {
    private static final GlobalState instance = new GlobalState();
    public final Map<Object, Object> values = new HashMap<>();

    public static GlobalState getInstance() {
        return instance;
    }
}
