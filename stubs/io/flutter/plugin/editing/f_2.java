/*
 * Stand-in for the text input plugin's editable: its text follows the framework's editing state; it
 * keeps the plugins listening to it.
 */
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import input.CredentialInfo;

public class f_2 extends SpannableStringBuilder {
    public final List<j_2> listeners = new ArrayList<>();

    /** Starts from the state, or empty when it is null. */
    public f_2(View view, CredentialInfo state) {
        if (state != null) {
            f(state);
        }
    }

    public void a(j_2 listener) {
        listeners.add(listener);
    }

    public void e(j_2 listener) {
        listeners.remove(listener);
    }

    public void f(CredentialInfo state) {
        replace(0, length(), state.text);
    }
}
