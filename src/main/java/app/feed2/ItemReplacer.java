package app.feed2;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.function.UnaryOperator;

import app.feed.FeedItem;

/**
 * Returns newItem for any element equal to oldItem and leaves every other element unchanged.
 */
public final class ItemReplacer implements UnaryOperator {
    public final FeedItem newItem;
    public final FeedItem oldItem;

    public ItemReplacer(FeedItem feedItem, FeedItem feedItem2) {
        this.oldItem = feedItem;
        this.newItem = feedItem2;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        FeedItem feedItem = this.oldItem;
        FeedItem feedItem2 = this.newItem;
        FeedItem item = (FeedItem) obj;
        checks.Preconditions.h(feedItem, "$oldItem");
        checks.Preconditions.h(feedItem2, "$newItem");
        checks.Preconditions.h(item, "it");
        // Applied over a list, every element matching oldItem is replaced, not only the first.
        if (!checks.Preconditions.a(item, feedItem)) {
            return item;
        }
        return feedItem2;
    }
}
