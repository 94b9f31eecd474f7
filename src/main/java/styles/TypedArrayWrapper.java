/*
 * Wraps the TypedArray that obtain gets from a context's styled attributes and forwards each
 * lookup to it. obtain resolves the attribute set against defStyleAttr with no default style
 * resource (0). Callers call recycle when done, after which the array must not be read.
 */
package styles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** The tint attributes read from a view's style. */
public class TypedArrayWrapper {
    public final TypedArray array;

    public TypedArrayWrapper(TypedArray array) {
        this.array = array;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new TypedArrayWrapper(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * index is a position within the attrs array given to obtain, not an attribute id; the same
     * holds for the other getters.
     */
    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}
