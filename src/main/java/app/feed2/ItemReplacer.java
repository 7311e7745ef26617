/*
 * Maps one FeedItem to its replacement: an element that a matches against oldItem becomes newItem,
 * and every other element is returned as it is.
 */
package app.feed2;

import java.util.function.UnaryOperator;

import app.feed.FeedItem;

public final class ItemReplacer implements UnaryOperator<FeedItem> {
    public final FeedItem newItem;
    public final FeedItem oldItem;

    public ItemReplacer(FeedItem feedItem, FeedItem feedItem2) {
        this.oldItem = feedItem;
        this.newItem = feedItem2;
    }

    @Override
    public final FeedItem apply(FeedItem obj) {
        FeedItem feedItem = this.oldItem;
        FeedItem feedItem2 = this.newItem;
        FeedItem item = (FeedItem) obj;
        checks.Preconditions.h(feedItem, "$oldItem");
        checks.Preconditions.h(feedItem2, "$newItem");
        checks.Preconditions.h(item, "it");
        // Each call looks only at its own element, so across a whole list every element matching
        // oldItem is replaced, not just the first.
        if (!checks.Preconditions.a(item, feedItem)) {
            return item;
        }
        return feedItem2;
    }
}
