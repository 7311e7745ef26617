/*
 * Shows broadcasts in a RecyclerView, one row per BroadcastInfo, with a language flag, a click
 * handler and a line of commentators. Rows are diffed with DIFF_CALLBACK, and each new view holder
 * gets a listener built around this adapter. The adapter keeps a MutableLiveData of events and
 * exposes it to observers only as a read-only LiveData.
 */
package com.torsaren.application.broadcast;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.BroadcastItemViewHolder;
import app.broadcast.ClickListenerAdapter;
import app.tournament.BroadcastInfo;
import app.tournament.Commentator;
import app.ui.binding.InputBinding;
import app.ui.support.Event;

import com.torsaren.application.R;
import com.torsaren.application.util.LocaleUtils;

import java.util.Iterator;

import text.Strings;

import checks.Preconditions;

public final class BroadcastListAdapter extends ListAdapter {
    @Deprecated
    public static final DiffUtil.ItemCallback<BroadcastInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<BroadcastInfo>() {
        @Override
        public boolean areContentsTheSame(BroadcastInfo oldItem, BroadcastInfo newItem) {
            // Because contents always count as equal, an item that matches by identity is not
            // rebound just because its fields changed.
            return true;
        }

        @Override
        public boolean areItemsTheSame(BroadcastInfo oldItem, BroadcastInfo newItem) {
            return Preconditions.a(oldItem, newItem);
        }
    };
    public final MutableLiveData<Event<BroadcastInfo>> mutableItems = new MutableLiveData<>();
    public final LiveData<Event<BroadcastInfo>> items;

    public BroadcastListAdapter() {
        super(DIFF_CALLBACK);
        // This is the same object as mutableItems; the narrower type only limits what outside code
        // can do with it.
        this.items = this.mutableItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BroadcastItemViewHolder broadcastItemViewHolder = (BroadcastItemViewHolder) holder;
        Object obj = getCurrentList().get(position);
        BroadcastInfo broadcast = (BroadcastInfo) obj;
        LocaleUtils localeUtils = LocaleUtils.INSTANCE;
        // A language with no flag falls back to the framework help icon.
        Integer flagResourceId = localeUtils.getFlagResourceId(broadcast.getLanguage());
        ((ImageView) broadcastItemViewHolder.binding.inputLayout).setImageResource(flagResourceId != null ? flagResourceId.intValue() : android.R.drawable.ic_menu_help);
        InputBinding binding = broadcastItemViewHolder.binding;
        ViewGroup container;
        // Every layout variant of the binding has the same root container.
        switch (binding.variant) {
            case 0:
                container = (ConstraintLayout) binding.rootView;
                break;
            default:
                container = (ConstraintLayout) binding.rootView;
                break;
        }
        // The listener keeps both the holder and the broadcast bound at this position.
        container.setOnClickListener(new ClickListenerAdapter(broadcastItemViewHolder, broadcast, 0));
        // Commentators are listed as "title name, ", with the title in bold.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Iterator<Commentator> it = broadcast.getCommentators().iterator();
        // For commentators ("Dr", "Ann") and ("", "Bob"), the builder holds "Dr Ann, Bob, " with
        // only "Dr " in bold.
        while (it.hasNext()) {
            Commentator next = it.next();
            StyleSpan styleSpan = new StyleSpan(1);
            // The span starts where this commentator's text begins.
            int length = spannableStringBuilder.length();
            if (next.title.length() > 0) {
                spannableStringBuilder.append(next.title);
                spannableStringBuilder.append(" ");
            }
            // When the title is empty, start and end are the same, so the span covers no
            // characters.
            spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
            spannableStringBuilder.append(next.name).append(", ");
        }
        ((TextView) broadcastItemViewHolder.binding.label).setText(Strings.y1(spannableStringBuilder, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broadcast_list_item, parent, false);
        BroadcastListItemAdapterOnCreateViewHolder1 listener = new BroadcastListItemAdapterOnCreateViewHolder1(this);
        return new BroadcastItemViewHolder(view, listener);
    }
}
