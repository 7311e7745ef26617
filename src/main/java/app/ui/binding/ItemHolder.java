/*
 * Holds a root layout and its title text; the description view given to the constructor is
 * dropped.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHolder {
    public final LinearLayout root;
    public final TextView titleText;

    public ItemHolder(LinearLayout root, TextView titleText, TextView description) {
        this.root = root;
        this.titleText = titleText;
    }
}
