package fragments;

import java.util.ArrayList;
import java.util.List;

/** Queues fragment actions and runs them on request, in order. */
public class HostManager {
    public final List<Runnable> pendingActions = new ArrayList<>();

    /** Runs every queued action, also those queued meanwhile. */
    public void executePendingActions() {
        // Emptiness is rechecked after every action, so actions queued by a running action also
        // run. The loop ends only once the queue stays empty.
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
        }
    }
}
