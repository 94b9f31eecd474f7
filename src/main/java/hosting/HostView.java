package hosting;

import android.content.Context;
import android.view.View;

import mouse.CursorTarget;

/** The view that hosts the app's content; its pointer icon is the mouse cursor. */
public class HostView extends View implements CursorTarget {
    public HostView(Context context) {
        // Adds nothing to View; it only marks the view as a CursorTarget.
        super(context);
    }
}
