package flow;

import flowinternal.FlowSymbols;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds one state; null is stored as {@link FlowSymbols#NULL_VALUE}. */
public class StateCell implements StateSource {
    /**
     * The updater needs a volatile Object field named "state"; renaming or retyping it makes
     * newUpdater throw when the class loads.
     */
    public static final AtomicReferenceFieldUpdater<StateCell, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "state");
    private volatile Object state;

    public StateCell(Object initial) {
        state = initial == null ? FlowSymbols.NULL_VALUE : initial;
    }

    /** Sets the stored value to update only if it still is expect (same object). */
    public boolean compareAndSetState(Object expect, Object update) {
        // Pass NULL_VALUE rather than null to match a cell that holds null, as the constructor
        // stores it that way.
        return STATE_UPDATER.compareAndSet(this, expect, update);
    }
}
