/*
 * Shows ChallengeWrapper items in a RecyclerView, inflating each row from a caller-supplied layout
 * and wrapping it in a view holder made by a caller-supplied factory. The factory also receives an
 * OnItemActionReference bound to this adapter. Row actions are exposed through actions, which is
 * the same object as actionSubject.
 */
package com.torsaren.application.play.challenges.common;

import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.torsaren.sdk.challenges.ChallengeWrapper;

import java.util.Objects;

import kotlin.Pair;

import app.ui.support.Event;
import app.ui.support.SingleObserverLiveData;

import kotlin.Unit;

import app.challenges.adapter.ChallengeViewHolder;

public final class ChallengesListAdapter extends ListAdapter<ChallengeWrapper, ChallengeViewHolder> {
    @Deprecated
    public static final DiffUtil.ItemCallback<ChallengeWrapper> DIFF_CALLBACK = new DiffUtil.ItemCallback<ChallengeWrapper>() {
        @Override
        public boolean areContentsTheSame(ChallengeWrapper challengeWrapper, ChallengeWrapper challengeWrapper2) {
            return Objects.equals(challengeWrapper, challengeWrapper2);
        }

        @Override
        public boolean areItemsTheSame(ChallengeWrapper challengeWrapper, ChallengeWrapper challengeWrapper2) {
            return Objects.equals(challengeWrapper.getChallengeId(), challengeWrapper2.getChallengeId());
        }
    };
    public final SingleObserverLiveData<Event<Pair<ChallengeWrapper, ChallengeListItemAction>>> actionSubject;
    public final LiveData<Event<Pair<ChallengeWrapper, ChallengeListItemAction>>> actions;
    public final int layoutResId;
    public final Function2<View, Function2<? super ChallengeWrapper, ? super ChallengeListItemAction, Unit>, ChallengeViewHolder> viewHolderFactory;

    /**
     * i is the layout resource inflated for every row.
     */
    public ChallengesListAdapter(int i, Function2<? super View, ? super Function2<? super ChallengeWrapper, ? super ChallengeListItemAction, Unit>, ? extends ChallengeViewHolder> viewHolderFactory) {
        super(DIFF_CALLBACK);
        this.layoutResId = i;
        // An unchecked cast that only narrows the generic wildcards, with no runtime check.
        this.viewHolderFactory = (Function2<View, Function2<? super ChallengeWrapper, ? super ChallengeListItemAction, Unit>, ChallengeViewHolder>) (Function2) viewHolderFactory;
        this.actionSubject = new SingleObserverLiveData<>();
        // The same instance is exposed with a LiveData type, so holders of actions see only the
        // observing API.
        this.actions = this.actionSubject;
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder challengeViewHolder, int i) {
        Object item = getItem(i);
        challengeViewHolder.bindChallenge((ChallengeWrapper) item);
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
        Function2 factory = this.viewHolderFactory;
        // Each new view holder gets its own OnItemActionReference pointing back at this adapter.
        return (ChallengeViewHolder) factory.invoke(inflate, new OnItemActionReference(this));
    }
}
