/*
 * Base feed row holder; its bind is empty, so subclasses override it to show a FeedItem.
 */
package app.feed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedItem;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

    public void bind(FeedItem feedItem) {
    }
}
