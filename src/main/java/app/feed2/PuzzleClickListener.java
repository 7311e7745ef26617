/*
 * Passes the FeedItem it was built with to the holder's onItemClicked callback when a feed puzzle
 * row is tapped.
 */
package app.feed2;

import android.view.View;

import app.feed.FeedItem;

import com.torsaren.application.feed.FeedPuzzleViewHolder;

public final class PuzzleClickListener implements View.OnClickListener {
    public final FeedItem item;
    public final FeedPuzzleViewHolder owner;

    public PuzzleClickListener(FeedPuzzleViewHolder feedPuzzleViewHolder, FeedItem feedItem) {
        this.owner = feedPuzzleViewHolder;
        this.item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        FeedPuzzleViewHolder feedPuzzleViewHolder = this.owner;
        // The item is fixed at construction, so the holder must attach a new listener whenever it
        // binds a different item.
        FeedItem feedItem = this.item;
        checks.Preconditions.h(feedPuzzleViewHolder, "this$0");
        checks.Preconditions.h(feedItem, "$item");
        feedPuzzleViewHolder.onItemClicked.invoke(feedItem);
    }
}
