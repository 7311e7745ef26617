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

import app.feed2.ActionClickListener;

import model.User;

import search.SearchOpponentViewHolder;

import users.UserNames;

import checks.Preconditions;

public final class SearchOpponentAdapter extends ListAdapter<User, SearchOpponentViewHolder> {

    @Deprecated
    public static final DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
                // Returns true for every pair once both are non-null.
                @Override
                public boolean a(User oldItem, User newItem) {
                    Preconditions.checkNotNullParameter(oldItem, "oldItem");
                    Preconditions.checkNotNullParameter(newItem, "newItem");

                    return true;
                }

                // Users are matched by uuid alone. Other fields play no part here.
                @Override
                public boolean b(User oldItem, User newItem) {
                    Preconditions.checkNotNullParameter(oldItem, "oldItem");
                    Preconditions.checkNotNullParameter(newItem, "newItem");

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
        this.poolType = poolType;

        this.opponentsSource = new SingleObserverLiveData<>();
        this.opponents = opponentsSource;
    }

    /**
     * Every part of the row is set on each bind, because a recycled holder still shows the
     * previous user's name, rating, avatar and listener.
     */
    @Override
    public void onBindViewHolder(SearchOpponentViewHolder holder, int position) {
        Preconditions.checkNotNullParameter(holder, "holder");

        User user = d.f.get(position);
        Preconditions.checkNotNullExpressionValue(user, "getItem(position)");
        GamePoolType poolType = this.poolType;
        Preconditions.checkNotNullParameter(poolType, "poolType");
        TextView nameView = (TextView) holder.binding.name;
        Context context = holder.itemView.getContext();
        Preconditions.checkNotNullExpressionValue(context, "itemView.context");
        nameView.setText(UserNames.displayName(user, context));
        // The rating is looked up by the pool's id. A user with no entry for this pool, or an
        // entry whose rating is null, falls back to 0.
        UserEloData eloData = (UserEloData) user.getElos().get(poolType.id);
        Integer rating;
        int ratingValue;
        if (eloData != null && (rating = eloData.rating) != null) {
            ratingValue = rating;
        } else {
            ratingValue = 0;
        }
        // A rating of 0 means there is none to show.
        ((TextView) holder.binding.rating).setText(ratingValue == 0 ? null : String.valueOf(ratingValue));
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.d(holder.itemView.getContext()).j(user.getAvatarUrl()).b()).m(R.drawable.avatar_guest))
                .h(R.drawable.avatar_guest)).E((ShapeableImageView) holder.binding.avatar);
        ((LinearLayout) holder.binding.root).setOnClickListener(new ActionClickListener(holder, user, 1));
    }

    @Override
    public SearchOpponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot lets the parent's layout params apply, while the
        // RecyclerView attaches the row itself.
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.search_opponent_list_item, parent, false));
        Preconditions.checkNotNullExpressionValue(view, "view");
        SearchOpponentAdapter$onCreateViewHolder$1 clickCallback = new SearchOpponentAdapter$onCreateViewHolder$1(this);

        return new SearchOpponentViewHolder(view, clickCallback);
    }
}
