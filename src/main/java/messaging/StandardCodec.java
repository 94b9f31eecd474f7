/*
 * Serializes values to the standard little-endian binary form and back. encode writes into a
 * growing byte stream through write, and decode reads one tagged value at the buffer's position,
 * recursing for list items and map entries. decodeCall relies on each decode leaving the position
 * just past its value, so two calls in a row read the method name and then its arguments.
 * writeSize and size must agree on the 1-, 3- and 5-byte size forms.
 */
package messaging;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The standard binary message format, little-endian: a type byte (0 null, 1 true, 2 false, 3 int,
 * 4 long, 6 double aligned to 8 bytes, 7 String, 12 List, 13 Map), then the value. A size takes one
 * byte below 254, else 254 and 2 bytes or 255 and 4 bytes.
 */
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public static ByteBuffer encode(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, value);
        return ByteBuffer.wrap(out.toByteArray());
    }

    /** Reads one value at the buffer's position. */
    public static Object decode(ByteBuffer in) {
        // This is set on every call because a new ByteBuffer is big-endian; it also leaves the
        // caller's buffer little-endian.
        in.order(ByteOrder.LITTLE_ENDIAN);
        switch (in.get()) {
            case 0: return null;
            case 1: return true;
            case 2: return false;
            case 3: return in.getInt();
            case 4: return in.getLong();
            case 6:
                // Skips the zero padding that write adds by rounding up to a multiple of 8, so
                // position 5 becomes (5+7)&~7 = 8, while 8 stays 8.
                in.position((in.position() + 7) & ~7);
                return in.getDouble();
            case 7:
                byte[] bytes = new byte[size(in)];
                in.get(bytes);
                return new String(bytes, UTF_8);
            case 12:
                List<Object> list = new ArrayList<>();
                for (int n = size(in); n > 0; n--) {
                    list.add(decode(in));
                }
                return list;
            case 13:
                Map<Object, Object> map = new HashMap<>();
                for (int n = size(in); n > 0; n--) {
                    // Java evaluates arguments left to right, so the key is read before its value,
                    // in the order they were written.
                    map.put(decode(in), decode(in));
                }
                return map;
            default: throw new IllegalArgumentException("Message corrupted");
        }
    }

    /** Reads a method call: {method name, arguments}. */
    public Object[] decodeCall(ByteBuffer call) {
        return new Object[] {decode(call), decode(call)};
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean b) {
            out.write(b ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            writeLE(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long l) {
            out.write(4);
            writeLE(out, l, 8);
        } else if (value instanceof Double || value instanceof Float) {
            out.write(6);
            // Pads so that the 8 double bytes start at a multiple of 8 from the message start; a
            // top-level double has its type byte at 0, so 7 zeros follow.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeLE(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String s) {
            byte[] bytes = s.getBytes(UTF_8);
            out.write(7);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List<?> list) {
            out.write(12);
            writeSize(out, list.size());
            for (Object item : list) {
                write(out, item);
            }
        } else if (value instanceof Map<?, ?> map) {
            out.write(13);
            writeSize(out, map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeLE(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Writes the low byte first, and write keeps only the low 8 bits, so 0x012C with 2
            // bytes emits 0x2C and then 0x01.
            out.write((int) (value >> 8 * i));
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // 254 and 255 mark the longer forms, so one byte holds only 0 to 253; a size of 300
        // becomes 254, 0x2C, 0x01.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeLE(out, size, 2);
        } else {
            out.write(255);
            writeLE(out, size, 4);
        }
    }

    private static int size(ByteBuffer in) {
        int size = in.get() & 0xff;
        // getChar reads the 2-byte form as unsigned, from 0 to 65535, with no sign extension.
        return size < 254 ? size : size == 254 ? in.getChar() : in.getInt();
    }
}
