/*
 * Shows a sectioned list of tournaments in which each ListItem is either a Header or a
 * TournamentItem. getItemViewType maps each item to a view type, onCreateViewHolder inflates the
 * matching row, and onBindViewHolder hands the item to the holder's bind. Tournament rows receive
 * the adapter's viewMode and click callback when they are created. List updates go through
 * ListAdapter, which diffs old and new lists with TOURNAMENT_DIFF_CALLBACK.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.tournament.TournamentInfo;

import com.torsaren.application.R;

import java.util.Objects;

public final class TournamentsListAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    
    @Deprecated
    public static final DiffUtil.ItemCallback<ListItem> TOURNAMENT_DIFF_CALLBACK;
    
    public final Function1<TournamentInfo, Unit> onItemClick;
    public final int viewMode;
    static {
        TOURNAMENT_DIFF_CALLBACK = new DiffUtil.ItemCallback<ListItem>() {
            @Override
            public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
                // Full equality decides whether a kept row must be rebound. A tournament with the
                // same ID but changed fields counts as the same row with new contents, so it is
                // updated in place rather than removed and reinserted.
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
                // Two headers are the same item only when fully equal, and two tournament items
                // when their tournamentInfo IDs match. A header never matches a tournament item.
                boolean bothAreHeadersAreEqual;

                if (oldItem instanceof ListItem.Header && newItem instanceof ListItem.Header) {
                    
                    bothAreHeadersAreEqual = Objects.equals(oldItem, newItem);
               
                    return bothAreHeadersAreEqual;
                }

                
                boolean bothAreTournamentItemsAreEqual;
                if (oldItem instanceof ListItem.TournamentItem && newItem instanceof ListItem.TournamentItem) {
                    
                    bothAreTournamentItemsAreEqual = Objects.equals(
                            ((ListItem.TournamentItem) oldItem).tournamentInfo.tournamentId,
                            ((ListItem.TournamentItem) newItem).tournamentInfo.tournamentId
                    );
                    
                    return bothAreTournamentItemsAreEqual;
                }
                
                return false;
            }
        };
    }
    
    public TournamentsListAdapter(int viewMode, Function1<? super TournamentInfo, Unit> onItemClick) {
        super(TOURNAMENT_DIFF_CALLBACK);
        this.viewMode = viewMode;
        // The wildcard callback is narrowed by an unchecked cast so it can be stored; it is only
        // handed on to tournament rows.
        this.onItemClick = (Function1<TournamentInfo, Unit>) onItemClick;
    }
    
    @Override
    public int getItemViewType(int position) {
        
        // View type 0 is a header and 1 a tournament item; onCreateViewHolder must use the same numbers, and any
        // other ListItem subtype throws.
        ListItem item = getCurrentList().get(position);
        
        if (item instanceof ListItem.Header) {
            
            return 0;
            
        } else if (item instanceof ListItem.TournamentItem) {
            
            return 1;
            
        } else {
            throw new IllegalArgumentException();
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types created in onCreateViewHolder must extend TournamentListViewHolder for
        // this cast to succeed.
        TournamentListViewHolder viewHolder = (TournamentListViewHolder) holder;
        
        ListItem item = getCurrentList().get(position);
        
        viewHolder.bind(item);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        TournamentListViewHolder viewHolder;
        
        if (viewType == 0) {
            
            View view = inflater.inflate(R.layout.tournaments_list_section_header, parent, false);

            viewHolder = new HeaderViewHolder(view);
            
        } else if (viewType == 1) {
            
            View view = inflater.inflate(R.layout.tournaments_list_item, parent, false);

            // Every tournament row gets the same viewMode and callback, fixed when the adapter is
            // constructed.
            int viewMode = this.viewMode;
            
            Function1<TournamentInfo, Unit> itemClickCallback = this.onItemClick;
            
            viewHolder = new TournamentItemViewHolder(view, viewMode, itemClickCallback);
            
        } else {
            throw new IllegalArgumentException();
        }
        return viewHolder;
    }
}
