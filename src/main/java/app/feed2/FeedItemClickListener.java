/*
 * Passes the FeedItem captured at bind time to the holder's onItemClicked callback when a feed row
 * is tapped.
 */
package app.feed2;

import android.view.View;

import app.feed.FeedItem;

public final class FeedItemClickListener implements View.OnClickListener {
    public final FeedItem item;
    public final FeedItemViewHolder2 owner;

    public FeedItemClickListener(FeedItemViewHolder2 feedItemViewHolder2, FeedItem feedItem) {
        this.owner = feedItemViewHolder2;
        this.item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        FeedItemViewHolder2 feedItemViewHolder2 = this.owner;
        // The item is fixed when the listener is made; FeedItemViewHolder2.bind installs a new
        // listener on each bind rather than updating this one.
        FeedItem feedItem = this.item;
        checks.Preconditions.h(feedItemViewHolder2, "this$0");
        checks.Preconditions.h(feedItem, "$item");
        feedItemViewHolder2.onItemClicked.invoke(feedItem);
    }
}
