package states;

/** Under way; the level is how far it got. */
public class Running extends ProgressState {
    /**
     * A level of 0 or below ties or undercuts Initial and Pending.
     */
    public Running(int level) {
        super(level);
    }
}
