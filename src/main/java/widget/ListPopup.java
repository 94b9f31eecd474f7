package widget;

import android.content.Context;
import android.widget.ListPopupWindow;

/** A popup showing a list. */
public class ListPopup extends ListPopupWindow {
    /**
     * Passes the context straight to ListPopupWindow and adds nothing else.
     */
    public ListPopup(Context context) {
        super(context);
    }
}
