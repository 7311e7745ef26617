/*
 * Keeps six views of a layout: the root, the backBtn ImageView stored as imageView, a Group, title
 * and subtitle TextViews and a progress indicator. SearchIcon and CustomToolbar are accepted but
 * not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProfileBinding {

    public final ImageView imageView;

    public final Group group;

    public final View rootView;

    public final TextView titleView;

    public final CircularProgressIndicator indicator;

    public final TextView subTitle;

    public ProfileBinding(View rootView,
                          ImageView backBtn,
                          Group group,
                          ImageView SearchIcon,
                          TextView titleView,
                          LinearLayout CustomToolbar,
                          CircularProgressIndicator indicator,
                          TextView subTitle) {
        this.rootView = rootView;
        this.imageView = backBtn;
        this.group = group;
        this.titleView = titleView;
        this.indicator = indicator;
        this.subTitle = subTitle;
    }
}
