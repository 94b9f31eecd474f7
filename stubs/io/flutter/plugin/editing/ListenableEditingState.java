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

public class ListenableEditingState extends SpannableStringBuilder {
    public final List<TextInputPlugin> listeners = new ArrayList<>();

    /** Starts from the state, or empty when it is null. */
    public ListenableEditingState(View view, CredentialInfo state) {
        if (state != null) {
            setEditingState(state);
        }
    }

    public void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    /**
     * Replaces text only. Unlike Flutter, it sets no selection and notifies no listeners.
     */
    public void setEditingState(CredentialInfo state) {
        replace(0, length(), state.text);
    }
}
