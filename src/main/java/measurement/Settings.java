package measurement;

import java.util.HashSet;
import java.util.Set;

/** Which measurement flags are on; a flag not named here is off. */
public class Settings {
    public final Set<String> enabled = new HashSet<>();

    /**
     * appId is ignored: a flag is on or off for every app.
     */
    public boolean isEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }
}
