package fragment;

import java.util.HashMap;

/** Keeps the fragments that are retained across configuration changes, by who key. */
public class FragmentViewModel {
    public final HashMap<String, Fragment> retained = new HashMap<>();

    /**
     * Removes by who key; a fragment that is not retained is ignored.
     */
    public void removeRetained(Fragment fragment) {
        retained.remove(fragment.who);
    }
}
