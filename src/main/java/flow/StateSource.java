package flow;

/** A source of state values. */
public interface StateSource {
}
