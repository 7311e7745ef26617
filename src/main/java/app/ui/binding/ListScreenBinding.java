/*
 * Holds the views of a list screen, most of them under two names, so each pair of fields refers to
 * the same objects.
 */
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

    // The names MyGamesFragment and its observers read (fragment_my_games.xml); content is the list.
    public final ConstraintLayout root;
    public final LinearLayout emptyListPlaceholder;
    public final TextView header;
    public final MaterialButton newGameButton;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView content;

    /** The views bind by position, so the argument order must match callers. */
    public ListScreenBinding(
            ConstraintLayout rootView,
            LinearLayout containerHeader,
            TextView textPrimary,
            MaterialButton buttonPositive,
            CircularProgressIndicator indicator,
            RecyclerView recyclerView
    ) {

        // root is rootView, emptyListPlaceholder is containerHeader, progressIndicator is
        // indicator and content is recyclerView; textPrimary and buttonPositive are reachable only
        // as header and newGameButton.
        this.rootView = rootView;
        this.containerHeader = containerHeader;
        this.indicator = indicator;
        this.recyclerView = this.content = recyclerView;
        this.root = rootView;
        this.emptyListPlaceholder = containerHeader;
        this.header = textPrimary;
        this.newGameButton = buttonPositive;
        this.progressIndicator = indicator;
    }
}
