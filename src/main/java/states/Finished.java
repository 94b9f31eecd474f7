package states;

/** Done; its level is above every running level. */
public class Finished extends ProgressState {
    public Finished() {
        // MAX_VALUE, so no Running level can exceed it.
        super(Integer.MAX_VALUE);
    }
}
