package u0;

import android.content.res.ColorStateList;
import android.widget.TextView;
import androidx.core.widget.TextViewCompat;

/** androidx.core.widget.TextViewCompat under the short names its caller uses. */
public final class i_2 {
    private i_2() {
    }

    /** Tints textView's compound drawables. */
    public static void b(TextView textView, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(textView, tint);
    }

    public static final class b_2 {
        private b_2() {
        }

        /** Sets textView's relative compound drawables (0 for none) at their intrinsic bounds. */
        public static void f(TextView textView, int start, int top, int end, int bottom) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }
}
