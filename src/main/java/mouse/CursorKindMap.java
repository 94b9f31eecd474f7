/*
 * A HashMap from strings to integers, created with the given initial capacity.
 */
package mouse;

import java.util.HashMap;

public class CursorKindMap extends HashMap<String, Integer> {
    public CursorKindMap(int capacity) {
        super(capacity);
    }
}
