/*
 * Loads a drawable by resource id through the context's own getDrawable, which applies that
 * context's theme.
 */
package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceLoader {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
