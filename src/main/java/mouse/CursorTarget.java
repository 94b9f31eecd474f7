/*
 * Accepts an Android PointerIcon through its one method, setPointerIcon.
 */
package mouse;

import android.view.PointerIcon;

public interface CursorTarget {
    void setPointerIcon(PointerIcon icon);
}
