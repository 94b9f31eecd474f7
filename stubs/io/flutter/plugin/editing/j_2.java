/*
 * Stand-in for the text input plugin of view a: its input method manager (b), input target (e),
 * client configuration (f), editable (h), restart-pending flag (i), input connection (j), client rect
 * (l), last editing state (n) and connection lock (o).
 */
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import editstate.EditState;
import input.CredentialInfo;
import input.InputClient;

public class j_2 {
    public final View a;
    public final InputMethodManager b;
    public EditState e;
    public InputClient f;
    public f_2 h;
    public boolean i;
    public InputConnection j;
    public Rect l;
    public CredentialInfo n;
    public boolean o;

    public j_2(View view) {
        this.a = view;
        this.b = view.getContext().getSystemService(InputMethodManager.class);
        this.h = new f_2(view, null);
    }

    /** Tells the autofill manager that the current client's field was left. */
    public void c() {
        AutofillManager manager = a.getContext().getSystemService(AutofillManager.class);
        if (manager != null && f != null && f.autofill != null) {
            manager.notifyViewExited(a, f.autofill.fourth.hashCode());
        }
    }

    public void d(InputClient client) {
    }
}
