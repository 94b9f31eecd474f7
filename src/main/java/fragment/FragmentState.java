package fragment;

/** The state kept for an active fragment. */
public class FragmentState {
    public final Fragment fragment;

    /**
     * Holds the fragment by reference, so later changes to it show through this state.
     */
    public FragmentState(Fragment fragment) {
        this.fragment = fragment;
    }
}
