package measurement;

import android.content.Context;
import android.content.SharedPreferences;

/** The measurement service of an app: its parts and its preferences. */
public class ServiceHolder {
    public final Context context;
    public final AppComponent component;

    public ServiceHolder(Context context, AppComponent component) {
        this.context = context;
        this.component = component;
    }

    /**
     * Each call asks the context for the "measurement" file; Android hands back one instance per
     * name.
     */
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
    }
}
