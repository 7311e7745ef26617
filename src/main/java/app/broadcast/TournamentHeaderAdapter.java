/*
 * Supplies a RecyclerView with exactly one row, the static standings header layout, to which no
 * data is bound.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;

public final class TournamentHeaderAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final class TournamentHeaderViewHolder extends RecyclerView.ViewHolder {
        public TournamentHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tournament_standings_header, parent, false);
        return new TournamentHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout is static; nothing to bind.
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one because the header has no backing items.
        return 1;
    }
}
