/*
 * Keeps two roots for a row of icon buttons, rootview as a View and rootView as a LinearLayout;
 * the four ImageButton arguments are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public final class ButtonRowBinding {
    public final LinearLayout rootView;
    public final View rootview;

    public ButtonRowBinding(
            View rootview,
            LinearLayout rootView,
            ImageButton nfcIcon,
            ImageButton icon,
            ImageButton cloudIcon,
            ImageButton loudspeakerIcon
    ) {

        this.rootview = rootview;
        this.rootView = rootView;
    }
}
