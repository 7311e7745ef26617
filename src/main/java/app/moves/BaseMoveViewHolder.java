/*
 * Base RecyclerView holder for move-history rows; subclasses override bind, which does nothing by
 * default, to show a MoveListItem.
 */
package app.moves;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseMoveViewHolder extends RecyclerView.ViewHolder {
    public BaseMoveViewHolder(View view) {
        super(view);
    }

    public void bind(MoveListItem moveListItem) {
    }
}
