package app.broadcast;

import android.widget.FrameLayout;
import com.torsaren.application.custom_views.CompoundDrawableTextView;

/** View binding of res/layout/tournament_games_header.xml (the date row above a round's games). */
public final class DateTimeBinding {
    public final FrameLayout root;
    public final CompoundDrawableTextView dateText;

    public DateTimeBinding(FrameLayout root, CompoundDrawableTextView dateText) {
        this.root = root;
        this.dateText = dateText;
    }
}
