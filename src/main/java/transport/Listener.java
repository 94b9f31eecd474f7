package transport;

/** Listens to a channel's events. */
public interface Listener {
}
