package lifecycle;

/** Marks an observer of lifecycle state. */
public interface StateListener {
}
