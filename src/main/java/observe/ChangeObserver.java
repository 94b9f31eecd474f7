/*
 * A type with no methods that ItemStore accepts in addListener and removeListener.
 */
package observe;

public interface ChangeObserver {
}
