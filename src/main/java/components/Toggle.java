/*
 * A mutable on/off flag that starts false; set just stores the given value.
 */
package components;

public class Toggle {
    public boolean on;

    public void set(boolean on) {
        this.on = on;
    }
}
