package h0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import androidx.core.content.res.ResourcesCompat;

/** androidx.core.content.res.ResourcesCompat under the short name its caller uses. */
public final class f_2 {
    private f_2() {
    }

    public static ColorStateList a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getColorStateList(res, id, theme);
    }
}
