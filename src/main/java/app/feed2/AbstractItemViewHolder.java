/*
 * Abstract RecyclerView row holder whose subclasses fill their views from one CommentListItem
 * through bind.
 */
package app.feed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {
    public AbstractItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(CommentListItem commentListItem);
}
