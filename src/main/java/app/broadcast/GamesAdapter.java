/*
 * Shows a list of TournamentGame rows in a RecyclerView, using one of two row layouts picked by
 * the adapter's GamesDisplayStyle. Items are diffed by gameKey. When only the engine score
 * changes, the diff passes the new Evaluation as a payload, and the three-argument
 * onBindViewHolder turns it into a value for the evaluation bar. Each bound holder is kept in
 * viewHolders from bind until recycling, so refreshEvaluations can make every tracked row
 * recompute its texts through onDetached.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;
import com.torsaren.application.broadcast.GamesDisplayStyle;
import com.torsaren.application.custom_views.EvaluationView;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import collectionutils.CollectionsHelper;

import app.analysis.Evaluation;
import app.tournament.TournamentGame;

public final class GamesAdapter extends ListAdapter {
    /**
     * Holders currently showing an item: each bind adds one and onViewRecycled removes it. Being a
     * set, it never counts a rebound holder twice.
     */
    public final Set<PlayerItemViewHolder> viewHolders;
    public final GamesDisplayStyle displayStyle;
    public final kotlin.jvm.functions.Function1<TournamentGame, kotlin.Unit> onGameClick;
    @Deprecated
    public static final DiffUtil.ItemCallback<TournamentGame> GAME_DIFF_CALLBACK =
            new DiffUtil.ItemCallback() {
                @Override
                public boolean areContentsTheSame(Object oldItemObj, Object newItemObj) {
                    TournamentGame oldItem = (TournamentGame) oldItemObj;
                    TournamentGame newItem = (TournamentGame) newItemObj;
                    return Objects.equals(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(Object oldItemObj, Object newItemObj) {
                    TournamentGame oldItem = (TournamentGame) oldItemObj;
                    TournamentGame newItem = (TournamentGame) newItemObj;
                    // Two rows are the same game when their gameKey matches; full equality then
                    // decides whether the row needs a rebind.
                    return Objects.equals(oldItem.gameKey, newItem.gameKey);
                }

                @Override
                public Object getChangePayload(Object oldItemObj, Object newItemObj) {
                    TournamentGame oldItem = (TournamentGame) oldItemObj;
                    TournamentGame newItem = (TournamentGame) newItemObj;
                    // The payload is the new engineScore only when it differs, e.g. Pawns(0.3)
                    // changing to Pawns(0.8) yields Pawns(0.8). Equal scores, or a change to a
                    // null score, give no payload.
                    return Objects.equals(oldItem.engineScore, newItem.engineScore)
                            ? null
                            : newItem.engineScore;
                }
            };

    public GamesAdapter(
            GamesDisplayStyle displayStyle,
            kotlin.jvm.functions.Function1<? super TournamentGame, kotlin.Unit> onGameClick) {
        super(GAME_DIFF_CALLBACK);
        this.displayStyle = displayStyle;
        // The unchecked cast narrows the wildcard type so the holders can all store one concrete
        // function type.
        this.onGameClick = (kotlin.jvm.functions.Function1<TournamentGame, kotlin.Unit>) onGameClick;
        this.viewHolders = new LinkedHashSet<>();
    }

    @Override
    public int getItemViewType(int n) {
        // All rows share one view type, the style's ordinal, which onCreateViewHolder maps to a
        // layout.
        return this.displayStyle.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayerItemViewHolder holder = (PlayerItemViewHolder) viewHolder;
        Object item = this.getItem(position);
        holder.bind((TournamentGame) item);
        this.viewHolders.add(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        PlayerItemViewHolder holder = (PlayerItemViewHolder) viewHolder;
        // The full bind runs first even for payload updates, so the row's board and texts are
        // current before the bar is set.
        this.onBindViewHolder(holder, position);
        // Only an Evaluation obtained from the payload list counts. If none comes from it, the
        // item's stored engineScore is used and present stays false.
        Object object = CollectionsHelper.Y0(list, 0);
        Evaluation engineScore = null;
        boolean present = false;
        Evaluation evaluation = object instanceof Evaluation
                ? (Evaluation) object
                : null;
        if (evaluation != null) {
            present = true;
        }
        engineScore = evaluation;
        if (engineScore == null) {
            TournamentGame item2 = (TournamentGame) this.getItem(position);
            engineScore = item2.engineScore;
        }
        EvaluationView evaluationView = holder.getEvaluationView();
        // The bar takes a value from 0 to 100. A losing mate or a black win gives 0, a winning
        // mate or a white win gives 100, and any other score, null included, stays at the even 50.
        int evaluationScore = 50;
        if (engineScore instanceof Evaluation.LosingMate || Objects.equals(engineScore, Evaluation.BlackWin.INSTANCE)) {
            evaluationScore = 0;
        } else if (engineScore instanceof Evaluation.WinningMate || Objects.equals(engineScore, Evaluation.WhiteWin.INSTANCE)) {
            evaluationScore = 100;
        } else if (engineScore instanceof Evaluation.Pawns) {
            Integer positionScore = (int) (((Evaluation.Pawns) engineScore).getPawns() * 100);
            if (positionScore != null) {
                // Pawns map linearly from −4..+4 onto 0..100 and are clamped beyond that range.
                // For example, 1.5 pawns is 150, and (150+400)/800*100 = 68.75, truncated to 68;
                // −5 pawns gives −12, clamped to 0.
                evaluationScore = (int) ((positionScore.intValue() + 400.0F) / 800.0F * 100.0F);
                if (evaluationScore > 100) {
                    evaluationScore = 100;
                } else if (evaluationScore < 0) {
                    evaluationScore = 0;
                }
            } else {
                evaluationScore = 50;
            }
        }
        // The value is scaled to 0..1, and present is true only when the score came from a diff
        // payload.
        evaluationView.animateEvaluation(evaluationScore / 100.0f, present);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ordinal 1 inflates the full board row and ordinal 0 the compact row; a style with any
        // other ordinal throws.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tournament_game_item, parent, false);
                return new TournamentGameViewHolder(view, this.onGameClick);
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tournament_game_compact_item, parent, false);
                return new CompactGameViewHolder(view, this.onGameClick);
            }
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        PlayerItemViewHolder holder = (PlayerItemViewHolder) viewHolder;
        // Clearing the holder and dropping it from the set keep refreshEvaluations from touching a
        // view that may be rebound to another item.
        holder.reset();
        this.viewHolders.remove(holder);
    }

    /**
     * Calls onDetached on each tracked holder. In TournamentGameViewHolder, that recomputes the
     * score or clock texts from the stored game.
     */
    public final void refreshEvaluations() {
        Iterator<PlayerItemViewHolder> iterator = this.viewHolders.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDetached();
        }
    }
}
