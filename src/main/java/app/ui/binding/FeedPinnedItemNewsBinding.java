/*
 * Holds the root, footer, pin icon, main image and title of a pinned news item, plus an int kind,
 * all set once by the constructor. Nothing here inflates or looks up views, so callers must supply
 * them.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torsaren.application.feed.FeedItemFooterView;

/** View binding of res/layout/feed_pinned_item_news.xml (kind 0 is the only kind). */
public final class FeedPinnedItemNewsBinding {
    public final ConstraintLayout root;
    public final FeedItemFooterView footer;
    public final AppCompatImageView iconPin;
    public final ImageView mainImage;
    public final TextView title;
    /**
     * Stored exactly as given; the constructor does not check the value.
     */
    public final int kind;

    public FeedPinnedItemNewsBinding(ConstraintLayout root, FeedItemFooterView footer, AppCompatImageView iconPin, ImageView mainImage, TextView title, int kind) {
        this.root = root;
        this.footer = footer;
        this.iconPin = iconPin;
        this.mainImage = mainImage;
        this.title = title;
        this.kind = kind;
    }
}
