package states;

/** A stage of a task's progress; a later stage has a higher level. */
public abstract class ProgressState {
    /**
     * Levels are not range-checked; Running accepts any int.
     */
    public final int level;

    protected ProgressState(int level) {
        this.level = level;
    }
}
