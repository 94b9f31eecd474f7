/* Stand-in for the accessibility bridge's semantics action: each has its int value. */
package io.flutter.view;

public enum c_2 {
    TAP(1),
    LONG_PRESS(2);

    public final int value;

    c_2(int value) {
        this.value = value;
    }
}
