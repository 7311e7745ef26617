/*
 * Binds the play-with-friend layout: a board preview, a share button, a link text and a
 * description under a ConstraintLayout root. Two of these views are reachable under two field
 * names each, both set in one assignment by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/fragment_play_with_friend.xml. */
public final class FragmentPlayWithFriendBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BoardView boardPreview;
    /**
     * buttonShare and shareButton hold the same button, so a click listener set through one
     * replaces any set through the other.
     */
    public final MaterialButton buttonShare, shareButton;
    /**
     * deeplinkTextView and linkTextView are one view; text set through either name shows under
     * both.
     */
    public final TextView deeplinkTextView, linkTextView;
    public final TextView descriptionText;

    public FragmentPlayWithFriendBinding(ConstraintLayout root, BoardView boardPreview, MaterialButton buttonShare, TextView deeplinkTextView, TextView descriptionText) {
        this.root = root;
        this.boardPreview = boardPreview;
        this.buttonShare = this.shareButton = buttonShare;
        this.deeplinkTextView = this.linkTextView = deeplinkTextView;
        this.descriptionText = descriptionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentPlayWithFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params; the view is added afterwards when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static FragmentPlayWithFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_play_with_friend, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * view must be the root ConstraintLayout; four id lookups fill six child fields, the aliases
     * taking their views from the constructor.
     */
    public static FragmentPlayWithFriendBinding bind(View view) {
        return new FragmentPlayWithFriendBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.board_preview),
                RequiredViews.find(view, R.id.button_share),
                RequiredViews.find(view, R.id.deeplink_text_view),
                RequiredViews.find(view, R.id.description_text));
    }
}
