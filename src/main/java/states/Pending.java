package states;

/** Waiting to start. */
public class Pending extends ProgressState {
    public Pending() {
        // Same level 0 as Initial, so level alone cannot tell them apart.
        super(0);
    }
}
