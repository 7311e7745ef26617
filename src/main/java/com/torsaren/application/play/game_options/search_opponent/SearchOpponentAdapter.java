/*
 * Shows User rows in a ListAdapter whose diffing treats users with the same uuid as the same row
 * and full equality as unchanged content. Each row shows the user's display name, the rating for
 * the pool type given at construction, and an avatar loaded with Glide. Clicking a row passes that
 * row's user to the holder's onUserClicked. Holders are created with an OnUserClickedCallback that
 * wraps this adapter. opponentsSource is exposed as opponents, the same object typed as LiveData.
 */
package com.torsaren.application.play.game_options.search_opponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torsaren.application.R;
import com.torsaren.sdk.model.GamePoolType;
import com.torsaren.sdk.model.UserEloData;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.support.Event;
import app.ui.support.SingleObserverLiveData;


import app.model.User;

import search.SearchOpponentViewHolder;

import users.UserNames;

import checks.Preconditions;

public final class SearchOpponentAdapter extends ListAdapter<User, SearchOpponentViewHolder> {

    @Deprecated
    public static final DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
                // Returns true only when both users are equal.
                @Override
                public boolean areContentsTheSame(User oldItem, User newItem) {
                    Preconditions.checkNotNullParameter(oldItem, "oldItem");
                    Preconditions.checkNotNullParameter(newItem, "newItem");

                    return Preconditions.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(User oldItem, User newItem) {
                    Preconditions.checkNotNullParameter(oldItem, "oldItem");
                    Preconditions.checkNotNullParameter(newItem, "newItem");

                    // Identity is the uuid, so a user whose other fields change keeps its row and
                    // is rebound rather than removed and inserted.
                    return Preconditions.areEqual(oldItem.getUuid(), newItem.getUuid());
                }
            };

    public final GamePoolType poolType;

    public final SingleObserverLiveData<Event<User>> opponentsSource;

    public final LiveData<Event<User>> opponents;

    public SearchOpponentAdapter(
            GamePoolType poolType) {
        super(DIFF_CALLBACK);
        Preconditions.checkNotNullParameter(poolType, "poolType");
        // The pool type is fixed for the adapter's lifetime. Its id picks which entry of each
        // user's Elo map is shown.
        this.poolType = poolType;

        this.opponentsSource = new SingleObserverLiveData<>();
        this.opponents = opponentsSource;
    }

    @Override
    public void onBindViewHolder(SearchOpponentViewHolder holder, int position) {
        Preconditions.checkNotNullParameter(holder, "holder");

        User user = getItem(position);
        Preconditions.checkNotNullExpressionValue(user, "getItem(position)");
        GamePoolType poolType = this.poolType;
        Preconditions.checkNotNullParameter(poolType, "poolType");
        TextView nameView = (TextView) holder.binding.name;
        Context context = holder.itemView.getContext();
        Preconditions.checkNotNullExpressionValue(context, "itemView.context");
        nameView.setText(UserNames.displayName(user, context));
        // The Elo map is looked up by the pool id. A missing entry and a null rating both fall
        // through to 0. Example: a user never rated in this pool gets ratingValue 0, so the rating
        // text is set to null.
        UserEloData eloData = (UserEloData) user.getEloTypes().get(poolType.id);
        Integer rating;
        int ratingValue;
        if (eloData != null && (rating = eloData.getRating()) != null) {
            ratingValue = rating;
        } else {
            ratingValue = 0;
        }
        // A rating of 0 means there is none to show.
        ((TextView) holder.binding.rating).setText(ratingValue == 0 ? null : String.valueOf(ratingValue));
        // The guest avatar is used both while loading and on error. The click listener below is
        // replaced on every bind and captures this row's user, so a recycled holder never reports
        // the user it showed before.
        Glide.with(holder.itemView.getContext()).load(user.getAvatarUrl()).centerCrop().placeholder(R.drawable.avatar_guest)
                .error(R.drawable.avatar_guest).into((ShapeableImageView) holder.binding.avatar);
        ((LinearLayout) holder.binding.root).setOnClickListener(v -> holder.onUserClicked.invoke(user));
    }

    @Override
    public SearchOpponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params are applied.
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.search_opponent_list_item, parent, false));
        Preconditions.checkNotNullExpressionValue(view, "view");
        // A new callback wrapping this adapter is made for each holder.
        OnUserClickedCallback clickCallback = new OnUserClickedCallback(this);

        return new SearchOpponentViewHolder(view, clickCallback);
    }
}
