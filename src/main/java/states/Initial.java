/*
 * The one shared instance sits at level 0, and the private constructor blocks any other.
 */
package states;

/** Not started yet. */
public class Initial extends ProgressState {
    public static final Initial INSTANCE = new Initial();

    private Initial() {
        super(0);
    }
}
