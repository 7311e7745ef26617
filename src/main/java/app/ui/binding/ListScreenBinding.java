package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ListScreenBinding {
    public final CircularProgressIndicator indicator;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootView;

    public final LinearLayout containerHeader;

    /**
     * textPrimary and buttonPositive are accepted but not stored. The four kept views bind by
     * position, so the argument order must match callers.
     */
    public ListScreenBinding(
            ConstraintLayout rootView,
            LinearLayout containerHeader,
            TextView textPrimary,
            MaterialButton buttonPositive,
            CircularProgressIndicator indicator,
            RecyclerView recyclerView
    ) {

        this.rootView = rootView;
        this.containerHeader = containerHeader;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }
}
