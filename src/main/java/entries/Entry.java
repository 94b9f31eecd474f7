/*
 * A marker interface with no methods.
 */
package entries;

public interface Entry {
}
