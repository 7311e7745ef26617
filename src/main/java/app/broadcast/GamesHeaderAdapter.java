/*
 * Shows date header rows in a RecyclerView, one row per Long timestamp item, each formatted by
 * DateUtils into the header layout's date text.
 */
package app.broadcast;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;
import com.torsaren.application.broadcast.GamesDisplayStyle;
import com.torsaren.application.custom_views.CompoundDrawableTextView;

public final class GamesHeaderAdapter extends ListAdapter {

    @Deprecated
    public static final DiffUtil.ItemCallback<Long> DATE_DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItemObj, Object newItemObj) {
            // Two headers with the same timestamp look identical, so a matching item never needs a
            // rebind.
            return true;
        }

        @Override
        public boolean areItemsTheSame(Object oldItemObj, Object newItemObj) {
            long oldDate = ((Number) oldItemObj).longValue();
            long newDate = ((Number) newItemObj).longValue();
            return oldDate == newDate;
        }
    };

    /**
     * One more than the number of GamesDisplayStyle values, so it is larger than every style
     * ordinal GamesAdapter returns as a view type; with two styles it is 3.
     */
    @Deprecated
    public static final int HEADER_VIEW_TYPE = GamesDisplayStyle.values().length + 1;

    public GamesHeaderAdapter() {
        super(DATE_DIFF_CALLBACK);
    }

    @Override
    public int getItemViewType(int n) {
        return HEADER_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DateTimeViewHolder holder = (DateTimeViewHolder) viewHolder;
        Object currentDate = this.getItem(position);
        // The item is read as milliseconds and formatted by DateUtils.formatDateTime, using the
        // item view's context and the flags value 17.
        long dateTime = ((Number) currentDate).longValue();
        CompoundDrawableTextView textView = (CompoundDrawableTextView) holder.binding.dateText;
        textView.setText(DateUtils.formatDateTime(holder.itemView.getContext(), dateTime, 17));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_games_header,
                parent,
                false
        );
        return new DateTimeViewHolder(view);
    }
}
