package editstate;

import io.flutter.plugin.editing.i_2;

/** Where text input goes: a kind of client and its id. */
public class EditState {
    public final i_2 type;
    public final int id;

    public EditState(i_2 type, int id) {
        this.type = type;
        this.id = id;
    }
}
