/*
 * A HashMap subclass that adds no members of its own.
 */
package collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
