/*
 * Binds the views of a news feed item: header, title, description, main image and footer, with the
 * root cast to ConstraintLayout. bind finds the five children by id and hands them to the private
 * constructor. The inflate overloads inflate unattached, add the view to the parent only when
 * asked, then bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.feed.FeedItemFooterView;
import com.torsaren.application.feed.FeedItemHeaderView;

/** View binding of res/layout/feed_item_news.xml. */
public final class FeedItemLargeImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FeedItemHeaderView header;
    public final TextView title;
    public final TextView description;
    public final ImageView mainImage;
    public final FeedItemFooterView footer;

    private FeedItemLargeImageBinding(ConstraintLayout root, FeedItemHeaderView header, TextView title, TextView description, ImageView mainImage, FeedItemFooterView footer) {
        this.root = root;
        this.header = header;
        this.title = title;
        this.description = description;
        this.mainImage = mainImage;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FeedItemLargeImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedItemLargeImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take its layout params from parent, while the
        // inflater still returns the item and not the parent.
        View view = inflater.inflate(R.layout.feed_item_news, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FeedItemLargeImageBinding bind(View view) {
        // title and description are both TextViews, so swapping their lookups would still compile;
        // keep each id at its matching constructor position.
        return new FeedItemLargeImageBinding((ConstraintLayout) view,
                RequiredViews.find(view, R.id.header),
                RequiredViews.find(view, R.id.title),
                RequiredViews.find(view, R.id.description),
                RequiredViews.find(view, R.id.main_image),
                RequiredViews.find(view, R.id.footer));
    }
}
