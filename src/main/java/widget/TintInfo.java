package widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** A tint: a colour list and a blend mode, each with whether it is set. */
public class TintInfo {
    /**
     * A field counts only when the has flag beside it is true.
     */
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
