/*
 * Gives typed access to the views of one feed comment item. The inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, and hand the view to bind. bind looks
 * up each child by id through RequiredViews.find and passes them to the private constructor in its
 * parameter order. Callers therefore get an instance only through inflate or bind, and root and
 * getRoot return the same view cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.feed.LikeButton;

/** View binding of res/layout/feed_comment_item.xml. */
public final class CommentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView avatar;
    public final TextView usernameTextView;
    public final TextView playerBadgeTextView;
    public final ImageView countryImageView;
    public final ImageView premiumImageView;
    public final TextView relativeTimespanText;
    public final TextView message;
    public final LikeButton likeButton;
    public final LikeButton dislikeButton;
    public final TextView replyButton;

    private CommentBinding(ConstraintLayout root, ShapeableImageView avatar, TextView usernameTextView, TextView playerBadgeTextView, ImageView countryImageView, ImageView premiumImageView, TextView relativeTimespanText, TextView message, LikeButton likeButton, LikeButton dislikeButton, TextView replyButton) {
        this.root = root;
        this.avatar = avatar;
        this.usernameTextView = usernameTextView;
        this.playerBadgeTextView = playerBadgeTextView;
        this.countryImageView = countryImageView;
        this.premiumImageView = premiumImageView;
        this.relativeTimespanText = relativeTimespanText;
        this.message = message;
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
        this.replyButton = replyButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the root's own
     * width and height attributes are not applied until the view is added somewhere.
     */
    public static CommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards still lets the parent's layout
        // params apply. It also keeps the returned view the item root, since inflating with true
        // would return the parent instead.
        View view = inflater.inflate(R.layout.feed_comment_item, parent, false);
        // parent must be non-null when attachToParent is true; the one-argument overload passes
        // false, so its null parent is never dereferenced.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CommentBinding bind(View view) {
        // A root that is not a ConstraintLayout throws ClassCastException. The arguments are
        // positional and several share a type (TextView, LikeButton), so a swapped pair would
        // still compile but bind the wrong view.
        return new CommentBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.avatar),
                RequiredViews.find(view, R.id.username_text_view),
                RequiredViews.find(view, R.id.player_badge_text_view),
                RequiredViews.find(view, R.id.country_image_view),
                RequiredViews.find(view, R.id.premium_image_view),
                RequiredViews.find(view, R.id.relative_timespan_text),
                RequiredViews.find(view, R.id.message),
                RequiredViews.find(view, R.id.like_button),
                RequiredViews.find(view, R.id.dislike_button),
                RequiredViews.find(view, R.id.reply_button));
    }
}
