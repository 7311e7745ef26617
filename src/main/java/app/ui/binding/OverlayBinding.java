/*
 * Stores the root FrameLayout of an overlay layout together with a View, a LinearLayout and a
 * TextView child; nothing else happens.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OverlayBinding {
    public final FrameLayout rootView;

    public final View imageviewBgColor;

    public final LinearLayout layoutSharedAvatar;

    public final TextView textviewName;

    public OverlayBinding(FrameLayout rootView,
                          View imageviewBgColor,
                          LinearLayout layoutSharedAvatar,
                          TextView textviewName) {
        this.rootView = rootView;
        this.imageviewBgColor = imageviewBgColor;
        this.layoutSharedAvatar = layoutSharedAvatar;
        this.textviewName = textviewName;
    }
}
