package state;

import components.Toggle;

/** Holds a toggle that may be changed only while the holder is not closed. */
public class StateHolder {
    public final Toggle toggle;
    public boolean closed;

    public StateHolder(Toggle toggle) {
        this.toggle = toggle;
    }

    /**
     * Throws IllegalStateException while closed is true; call before changing the toggle.
     */
    public void checkState() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
    }
}
