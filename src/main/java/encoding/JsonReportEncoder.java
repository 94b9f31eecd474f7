/*
 * Writes an object graph as JSON by dispatching on each value's type. Null, strings, booleans,
 * numbers and iterables are written directly. A class with a value encoder is replaced by the
 * encoded value, which is then written in turn. Anything else becomes a JSON object, taken from a
 * Map or from its object encoder or the fallback. Nested objects are closed at once, but the
 * outermost object stays open until finish, so encode must be followed by finish.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.function.Function;

/**
 * Writes objects as JSON through the encoders of an {@link EncoderConfig}. Strings, numbers,
 * booleans, maps and iterables are written as themselves.
 */
public class JsonReportEncoder {
    public final JsonWriter writer;
    private final Map<Class<?>, Function<Object, Map<String, Object>>> objectEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final Function<Object, Map<String, Object>> fallbackEncoder;
    private final boolean ignoreNullValues;
    /**
     * True while an outermost object has been begun but not ended; finish checks it, so a second
     * finish does nothing.
     */
    private boolean open;

    public JsonReportEncoder(Writer out, Map<Class<?>, Function<Object, Map<String, Object>>> objectEncoders,
            Map<Class<?>, Function<Object, Object>> valueEncoders,
            Function<Object, Map<String, Object>> fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Writes o; an outermost object is left open until {@link #finish}. */
    public void encode(Object o) throws IOException {
        write(o, false);
    }

    public void finish() throws IOException {
        if (open) {
            writer.endObject();
            open = false;
        }
    }

    /**
     * nested is false only for the top-level call from encode; array elements and field values
     * always pass true.
     */
    private void write(Object o, boolean nested) throws IOException {
        if (o == null) {
            writer.nullValue();
        } else if (o instanceof String) {
            writer.value((String) o);
        } else if (o instanceof Boolean) {
            writer.value((Boolean) o);
        } else if (o instanceof Number) {
            writer.value((Number) o);
        } else if (o instanceof Iterable) {
            writer.beginArray();
            for (Object e : (Iterable<?>) o) {
                write(e, true);
            }
            writer.endArray();
        } else if (valueEncoders.containsKey(o.getClass())) {
            // The replacement keeps the caller's nested flag, so a top-level value that encodes to
            // an object still leaves that object open for finish.
            write(valueEncoders.get(o.getClass()).apply(o), nested);
        } else {
            // A Map is written as its own entries. An object with no object encoder for its exact
            // class goes to fallbackEncoder, which throws IllegalArgumentException in the
            // EncoderConfig default.
            Map<?, ?> fields = o instanceof Map ? (Map<?, ?>) o
                    : objectEncoders.getOrDefault(o.getClass(), fallbackEncoder).apply(o);
            writer.beginObject();
            for (Map.Entry<?, ?> field : fields.entrySet()) {
                // With ignoreNullValues set, a null-valued field writes neither its name nor its
                // value; otherwise it is written as JSON null.
                if (field.getValue() != null || !ignoreNullValues) {
                    // Keys become names through String.valueOf, so a null map key is written as
                    // the name "null".
                    writer.name(String.valueOf(field.getKey()));
                    write(field.getValue(), true);
                }
            }
            if (nested) {
                writer.endObject();
            } else {
                open = true;
            }
        }
    }
}
