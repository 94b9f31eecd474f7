/*
 * Declares no methods and serves only as a marker type.
 */
package listeners;

public interface Listener {
}
