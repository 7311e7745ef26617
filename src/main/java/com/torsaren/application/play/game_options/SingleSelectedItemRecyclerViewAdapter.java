/*
 * Shows a fixed list of items in rows inflated from one layout, with each holder built by the
 * supplied factory from the row view and a callback wrapping this adapter. The current selection
 * is held in selectedItemSource and exposed through selectedItem as the same object typed as
 * LiveData. Each bind passes the item with a flag saying whether it equals that selection.
 * selectItem stores the new value and then asks RecyclerView to rebind only the old and new rows.
 */
package com.torsaren.application.play.game_options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import gameoptions.BindableViewHolder;

import java.util.List;

import kotlin.Unit;

import checks.Preconditions;

/** Adapter for a list in which at most one item is selected. */
public class SingleSelectedItemRecyclerViewAdapter<ItemType> extends RecyclerView.Adapter {

    public final int layoutResId;
    public final Function2<View, Function1<? super ItemType, Unit>, BindableViewHolder<ItemType>> viewHolderFactory;
    public final List<ItemType> items;

    public final w_2<ItemType> selectedItemSource;
    public final LiveData<ItemType> selectedItem;

    public SingleSelectedItemRecyclerViewAdapter(
            List<? extends ItemType> items,
            int layoutResId,
            Function2<? super View, ? super Function1<? super ItemType, Unit>, ? extends BindableViewHolder<ItemType>> viewHolderFactory) {
        Preconditions.checkNotNullParameter(viewHolderFactory, "viewHolderFactory");
        this.layoutResId = layoutResId;
        this.viewHolderFactory = (Function2<View, Function1<? super ItemType, Unit>, BindableViewHolder<ItemType>>) viewHolderFactory;
        this.selectedItemSource = new w_2<>();
        this.selectedItem = this.selectedItemSource;
        // The list is stored by reference, so later changes to it show up in getItemCount and
        // positions, but no notify call is made for them.
        this.items = (List<ItemType>) items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The flag is recomputed from selectedItem.getValue() on every bind, so a row rebound
        // after selectItem reflects the new selection.
        Preconditions.checkNotNullParameter(holder, "holder");
        ((BindableViewHolder) holder).bind(items.get(position), Preconditions.areEqual(items.get(position), selectedItem.getValue()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return viewHolderFactory.invoke(view, new OnItemClickedCallback((SingleSelectedItemRecyclerViewAdapter) this));
    }

    public final void selectItem(final ItemType item) {
        // Reselecting the current item returns here, so no row is notified again.
        if (Preconditions.areEqual(item, selectedItem.getValue()))
            return;

        // The old index is read before the new value is stored, because afterwards the previous
        // selection is gone; it is -1 when nothing was selected or the old item is not in the
        // list. Example: items [A, B, C], A selected, selectItem(C) gives oldIdx 0 and idx 2, so
        // both rows rebind.
        int oldIdx = selectedItem.getValue() != null ? items.indexOf(selectedItem.getValue()) : -1;
        int idx = items.indexOf(item);

        selectedItemSource.l(item);

        // Redraw both the previously and the newly selected rows.
        if (oldIdx != -1)
            notifyItemChanged(oldIdx);

        // An item that is not in the list is still stored as the selection, but no row is notified
        // for it.
        if (idx != -1)
            notifyItemChanged(idx);
    }

}
