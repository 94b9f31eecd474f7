/* Stand-in for the text input plugin of a view. */
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import editstate.EditState;
import input.CredentialInfo;
import input.InputClient;

public class TextInputPlugin {
    public final View view;
    public final InputMethodManager inputMethodManager;
    public EditState inputTarget;
    public InputClient configuration;
    public ListenableEditingState editable;
    public boolean restartInputPending;
    public InputConnection lastInputConnection;
    public Rect lastClientRect;
    public CredentialInfo lastEditingState;
    public boolean isInputConnectionLocked;

    public TextInputPlugin(View view) {
        this.view = view;
        this.inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        this.editable = new ListenableEditingState(view, null);
    }

    /** Tells the autofill manager that the current client's field was left. */
    public void notifyViewExited() {
        AutofillManager manager = view.getContext().getSystemService(AutofillManager.class);
        if (manager != null && configuration != null && configuration.autofill != null) {
            manager.notifyViewExited(view, configuration.autofill.fourth.hashCode());
        }
    }

    /**
     * Does nothing in this stub, unlike Flutter's plugin, which rebuilds its autofill
     * configuration from the client here.
     */
    public void updateAutofillConfigurationIfNeeded(InputClient client) {
    }
}
