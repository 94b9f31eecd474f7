package editstate;

import io.flutter.plugin.editing.InputTargetType;

/** Where text input goes: a kind of client and its id. */
public class EditState {
    public final InputTargetType type;
    public final int id;

    /**
     * Both fields are final, so moving input to another client needs a new EditState.
     */
    public EditState(InputTargetType type, int id) {
        this.type = type;
        this.id = id;
    }
}
