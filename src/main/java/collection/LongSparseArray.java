/*
 * A subclass of the platform LongSparseArray that adds no members.
 */
package collection;

public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
}
