/*
 * Common base for tournament list rows, so the adapter can bind any ListItem through one call.
 */
package app.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TournamentListViewHolder extends RecyclerView.ViewHolder {
    public TournamentListViewHolder(View view) {
        super(view);
    }
    
    public abstract void bind(ListItem listItem);
}
