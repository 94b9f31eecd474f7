package fragments;

/** Hosts fragments; its manager runs their actions. */
public class FragmentHost {
    /**
     * One manager per host, made with it and never replaced.
     */
    public final HostManager manager = new HostManager();
}
