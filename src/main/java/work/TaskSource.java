package work;

/** A source of tasks to run. */
public interface TaskSource {
}
