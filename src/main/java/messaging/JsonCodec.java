package messaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import static java.nio.charset.StandardCharsets.UTF_8;

/** UTF-8 JSON; decodes to HashMap, ArrayList, Integer, Long, Double, String, Boolean or null. */
public final class JsonCodec implements MessageCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public ByteBuffer encode(Object value) {
        // wrap turns maps, collections and arrays into JSONObject or JSONArray; a String comes
        // back unchanged.
        Object json = JSONObject.wrap(value);
        // A bare string needs quotes to be valid JSON, e.g. hi becomes "hi"; other values already
        // print as JSON.
        String text = json instanceof String s ? JSONObject.quote(s) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(UTF_8));
    }

    /** A null message (an empty answer) decodes to null. */
    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            // Decoding consumes the buffer from its position to its limit.
            return plain(new JSONTokener(UTF_8.decode(message).toString()).nextValue());
        } catch (JSONException e) {
            // Malformed text is reported as IllegalArgumentException.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /** An org.json value as a plain one: objects as HashMaps, arrays as ArrayLists, NULL as null. */
    public static Object plain(Object json) throws JSONException {
        if (json instanceof JSONObject object) {
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray array) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes plain null; numbers, strings and booleans pass through
        // unchanged.
        return json == JSONObject.NULL ? null : json;
    }
}
