/*
 * RecyclerView holder for a pinned news card in the feed. The constructor finds the footer, pin
 * icon, image and title views and wraps them in a binding, failing at once if any is absent. bind
 * then fills the title, image and footer counts from a FeedItem.News. It also wires the like and
 * row-click callbacks, each called with the bound item. Both callbacks come from the holder's
 * creator and are kept for its lifetime.
 */
package app.feed2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import app.feed.FeedItem;
import app.ui.binding.FeedPinnedItemNewsBinding;

import com.torsaren.application.R;
import com.torsaren.application.feed.FeedItemFooterView;

public final class FeedItemViewHolder2 extends ItemViewHolder {
    /**
     * View type constant for this holder, set to 0 in the static initializer.
     */
    public static final int viewType;
    public final FeedPinnedItemNewsBinding binding;
    public final kotlin.jvm.functions.Function1<FeedItem, kotlin.Unit> onItemClicked;
    public final kotlin.jvm.functions.Function1<FeedItem, kotlin.Unit> onLikeClicked;

    static {
        viewType = 0;
    }

    /**
     * The unchecked casts narrow the wildcard callback types; the holder only ever gives these
     * callbacks FeedItem values.
     */
    public FeedItemViewHolder2(View view, kotlin.jvm.functions.Function1<? super FeedItem, kotlin.Unit> clickCallback, kotlin.jvm.functions.Function1<? super FeedItem, kotlin.Unit> clickCallback2) {
        super(view);
        checks.Preconditions.h(clickCallback, "onItemClicked");
        checks.Preconditions.h(clickCallback2, "onLikeClicked");
        this.onItemClicked = (kotlin.jvm.functions.Function1<FeedItem, kotlin.Unit>) clickCallback;
        this.onLikeClicked = (kotlin.jvm.functions.Function1<FeedItem, kotlin.Unit>) clickCallback2;
        // id tracks the view being looked up, so the exception below names the first missing one;
        // for example, a missing main_image leaves id at R.id.main_image.
        int id = R.id.footer;
        FeedItemFooterView feedItemFooterView = (FeedItemFooterView) ViewBindings.findChildViewById(view, R.id.footer);
        if (feedItemFooterView != null) {
            id = R.id.icon_pin;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_pin);
            if (appCompatImageView != null) {
                id = R.id.main_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.main_image);
                if (imageView != null) {
                    id = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView != null) {
                        FeedPinnedItemNewsBinding adWebViewLoader = new FeedPinnedItemNewsBinding((ConstraintLayout) view, feedItemFooterView, appCompatImageView, imageView, textView, 0);
                        // Makes the image draw within its view's outline.
                        imageView.setClipToOutline(true);
                        this.binding = adWebViewLoader;
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void bind(FeedItem feedItem) {
        // The cast is unchecked, so bind must receive a FeedItem.News or it throws
        // ClassCastException.
        FeedItem.News news = (FeedItem.News) feedItem;
        ((TextView) this.binding.title).setText(news.getTitle());
        ImageView imageView = (ImageView) this.binding.mainImage;
        checks.Preconditions.g(imageView, "viewBinding.mainImage");
        String str = news.getImageUrl();
        int noImage = 0;
        // A null or empty URL sets noImage, hiding the image with INVISIBLE, which keeps its
        // layout space.
        if (str == null || str.length() == 0) {
            noImage = 1;
        }
        imageView.setVisibility(noImage != 0 ? View.INVISIBLE : View.VISIBLE);
        // The load runs on every bind, so a recycled holder's earlier image request is replaced by
        // this item's URL.
        Glide.with(imageView).load(news.getImageUrl()).centerCrop().into(imageView);
        ((FeedItemFooterView) this.binding.footer).bind(news.getLikes(), news.isLiked(), news.getCommentsCount(), news.getViews());
        ((FeedItemFooterView) this.binding.footer).setOnLikeClickedListener(v -> onLikeClicked.invoke(feedItem));
        // Both cases of the switch on kind yield the same root ConstraintLayout.
        FeedPinnedItemNewsBinding binding = this.binding;
        ViewGroup root;
        switch (binding.kind) {
            case 0:
                root = (ConstraintLayout) binding.root;
                break;
            default:
                root = (ConstraintLayout) binding.root;
                break;
        }
        // A fresh listener on each bind ties row taps to the current item after the holder is
        // recycled.
        root.setOnClickListener(new FeedItemClickListener(this, feedItem));
    }
}
