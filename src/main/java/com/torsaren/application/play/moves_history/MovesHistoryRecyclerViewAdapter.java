/*
 * Renders the moves history from the current list of an AsyncListDiffer. The differ diffs each new
 * list with MovesHistoryDiffCallback and applies the changes to this adapter through an
 * AdapterListUpdateCallback. Index rows use view type 0 and Entry rows use type 1. Only entry
 * holders get a click callback that wraps this adapter. onEntryClick is a public mutable field,
 * null until it is assigned.
 */
package com.torsaren.application.play.moves_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import app.moves.BaseMoveViewHolder;
import app.moves.IndexViewHolder;
import app.moves.MoveClassificationViewHolder;
import app.moves.MoveListItem;

import kotlin.Unit;

import checks.Preconditions;

/**
 * Adapter for the "moves history" section. List changes are computed with an
 * {@link AsyncListDiffer}.
 */
public final class MovesHistoryRecyclerViewAdapter extends RecyclerView.Adapter<BaseMoveViewHolder> {

    public final AsyncListDiffer<MoveListItem> differ;

    public Function1<? super MoveListItem.Entry, Unit> onEntryClick;

    public MovesHistoryRecyclerViewAdapter() {
        // The callback is bound to this adapter, so diff results become notifyItem* calls on it.
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        MovesHistoryDiffCallback diffCallback = new MovesHistoryDiffCallback();
        final AsyncDifferConfig.Builder<MoveListItem> configBuilder = new AsyncDifferConfig.Builder<MoveListItem>(diffCallback);
        // The differ's current list starts empty, so the adapter shows no rows until a list is
        // submitted to the differ.
        this.differ = new AsyncListDiffer<MoveListItem>(updateCallback, configBuilder.build());
    }

    @Override
    public int getItemCount() {
        // Count, type and bind all read the differ's current list, so positions stay consistent
        // with the changes it has dispatched.
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The codes returned here must match the cases in onCreateViewHolder. Any other
        // MoveListItem subtype throws.
        MoveListItem item = differ.getCurrentList().get(position);
        if (item instanceof MoveListItem.Index) {
            return 0;
        }
        if (item instanceof MoveListItem.Entry) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(BaseMoveViewHolder holder, int position) {
        Preconditions.checkNotNullParameter(holder, "holder");
        MoveListItem item = differ.getCurrentList().get(position);
        Preconditions.checkNotNullExpressionValue(item, "differ.currentList[position]");
        // The holder's class matches the item kind, because getItemViewType picked the layout and
        // holder for this position.
        holder.bind(item);
    }

    @Override
    public BaseMoveViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Preconditions.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseMoveViewHolder viewHolder;
        View view;
        // Type 0 builds an index holder with no click handling. Type 1 builds an entry holder with
        // a click callback. Any other code throws IllegalArgumentException.
        switch(type) {
            case 0:
                view = inflater.inflate(R.layout.move_history_index, parent, false);
                Preconditions.checkNotNullExpressionValue(view, "view");
                viewHolder = new IndexViewHolder(view);
                break;
            case 1:
                view = (inflater.inflate(R.layout.move_history_entry, parent, false));
                Preconditions.checkNotNullExpressionValue(view, "view");
                MovesHistoryRecyclerViewAdapterOnCreateViewHolder1 clickCallback = new MovesHistoryRecyclerViewAdapterOnCreateViewHolder1(this);
                viewHolder = new MoveClassificationViewHolder(view, clickCallback);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return viewHolder;
    }
}
