/*
 * Shows a tournament's standings as a list. Each Standing is bound into a StandingItemViewHolder
 * with its 1-based rank, the player's title, name, elo and flag, and a current-over-maximum score.
 * Each row also fills invisible copies of the rank and score with the widest values, so the
 * columns keep one width across rows. List updates go through ListAdapter using
 * STANDING_DIFF_CALLBACK.
 */
package app.broadcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.tournament.PlayerProfile;
import app.tournament.Standing;

import com.torsaren.application.R;
import com.torsaren.application.util.LocaleUtils;

import java.util.Objects;

public final class StandingsListAdapter extends ListAdapter<Standing, RecyclerView.ViewHolder> {
    
    @Deprecated
    public static final DiffUtil.ItemCallback<Standing> STANDING_DIFF_CALLBACK;
    static {
        // a answers false for any two standings, so every kept row is rebound with its current
        // position; the result of b rests entirely on Standing.equals.
        STANDING_DIFF_CALLBACK = new DiffUtil.ItemCallback<Standing>() {
            @Override
            public boolean areContentsTheSame(Standing oldItem, Standing newItem) {
                return false;
            }

            @Override
            public boolean areItemsTheSame(Standing oldItem, Standing newItem) {
                return Objects.equals(oldItem, newItem);
            }
        };
    }
    
    public StandingsListAdapter() {
        super(STANDING_DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StandingItemViewHolder holder = (StandingItemViewHolder) viewHolder;

        Standing standing = getCurrentList().get(position);
        
        // The rank shown comes from the list position, not from the Standing. The invisible rank
        // gets the item count, so with 12 standings row 3 shows 3 while its invisible twin holds
        // 12, the widest rank.
        int numberOfPositions = getItemCount();
        
        Context context = holder.itemView.getContext();
        PlayerProfile player = standing.playerInfo;

        holder.viewBinding.position.setText(context.getString(R.string.standing_position, (position + 1)));
        holder.viewBinding.positionInvisible.setText(context.getString(R.string.standing_position, numberOfPositions));

        {
            String title = player.title;
            // A title is shown only if it is non-null, non-empty and not "-". The text is set even
            // when the view is hidden.
            boolean hasTitle = !(title == null || title.length() == 0) && !Objects.equals(title, "-");
            
            TextView titleView = holder.viewBinding.playerTitle;
            titleView.setVisibility((hasTitle ^ true) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
        }

        holder.viewBinding.playerName.setText(player.name);

        {
            // An elo of 0 hides the view. The text is still set, so a recycled row never keeps an
            // old number.
            boolean hasElo = player.elo != 0;
            
            View eloView = holder.viewBinding.playerElo;
            eloView.setVisibility((hasElo) ? View.VISIBLE : View.GONE);
            holder.viewBinding.playerElo.setText(String.valueOf(player.elo));
        } 

        {
            LocaleUtils localeUtils = LocaleUtils.INSTANCE;

            Integer flagResourceId = localeUtils.getFlagResourceId(player.countryCode);
            
            View flagView = holder.viewBinding.playerFlag;
            // When no flag resource exists for the country code, the view is hidden and its image
            // is left unchanged.
            flagView.setVisibility((flagResourceId != null) ? View.VISIBLE : View.GONE);
            if (flagResourceId != null) {
                flagResourceId.intValue();
                holder.viewBinding.playerFlag.setImageResource(flagResourceId.intValue());
            }
        }

        // The cast truncates, and any fractional part appends a half sign: 4.5 becomes 4½, while
        // 4.0 stays 4.
        String currentScore = String.valueOf((int) standing.score);
        double score = standing.score;
        
        if ((float) Math.floor(score) != (float) Math.ceil(score)) {
            currentScore += ("½");
        }

        String maxScore = String.valueOf(standing.maxScore);
        
        holder.viewBinding.score.setText(
                context.getString(R.string.string_slash_string_template, currentScore, maxScore)
        );
        
        // Invisible text with the widest possible score, so the column keeps its width
        holder.viewBinding.scoreInvisible.setText(
                context.getString(R.string.string_slash_string_template, (maxScore + "½"), maxScore)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout parameters.
        View view = inflater.inflate(R.layout.tournament_standings_list_item, parent, false);

        return new StandingItemViewHolder(view);
    }
}
