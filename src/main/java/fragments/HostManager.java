package fragments;

import java.util.ArrayList;
import java.util.List;

/** Queues fragment actions and runs them on request, in order. */
public class HostManager {
    public final List<Runnable> pendingActions = new ArrayList<>();

    public void enqueueAction(Runnable action) {
        pendingActions.add(action);
    }

    /** Runs every queued action, also those queued meanwhile; true if any ran. */
    public boolean executePendingActions() {
        boolean ran = false;
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
            ran = true;
        }
        return ran;
    }
}
