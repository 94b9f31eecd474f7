package encoding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * How objects become JSON, by exact class: an object encoder gives an object's named fields, a
 * value encoder the value written in its place; a class with neither goes to the fallback.
 */
public class EncoderConfig {
    /**
     * A subclass does not inherit its parent's entry; it must be registered on its own.
     */
    public final Map<Class<?>, Function<Object, Map<String, Object>>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Function<Object, Object>> valueEncoders = new HashMap<>();
    /**
     * Any unregistered class that reaches the fallback fails with an exception that names its
     * class.
     */
    public Function<Object, Map<String, Object>> fallbackEncoder = o -> {
        throw new IllegalArgumentException("No encoder for " + o.getClass());
    };
    /** When set, fields whose value is null are left out. */
    public boolean ignoreNullValues;
}
