/*
 * Base RecyclerView row holder; each subclass fills its row from one item plus a flag saying
 * whether that item is selected.
 */
package gameoptions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<ItemType> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View view) {
        super(view);
    }

    public abstract void bind(ItemType item, boolean selected);

}
