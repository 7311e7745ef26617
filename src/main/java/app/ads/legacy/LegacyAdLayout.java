/*
 * Empty RelativeLayout subclass that only passes its Context to the superclass constructor.
 */
package app.ads.legacy;

import android.content.Context;
import android.widget.RelativeLayout;

@Deprecated
public final class LegacyAdLayout extends RelativeLayout {
    public LegacyAdLayout(Context context) {
        super(context);
    }
}
