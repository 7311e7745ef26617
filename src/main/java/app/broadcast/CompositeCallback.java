/*
 * Serves four callback interfaces, each reading the two stored objects as different types, so an
 * instance only works through the interface matching what it was built with. As a tab strategy it
 * builds the custom tab view for one round of the tournament rounds fragment and caches that view
 * by round number. As a Function it rebuilds a campaign impression list without the impressions of
 * given campaigns and passes the result on. The remaining two methods only delegate to the stored
 * objects.
 */
package app.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaren.application.broadcast.TournamentRoundsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inappmessaging.internal.RateLimitProto$Counter;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.protobuf.GeneratedMessageLite;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.tournament.RoundData;
import app.ui.binding.ItemHolder;
import collectionutils.CollectionsHelper;
import androidx.viewbinding.ViewBindings;

public final class CompositeCallback implements TabLayoutMediator.TabConfigurationStrategy,
        c8.a_2.a_3, io.reactivex.functions.Function, io.reactivex.functions.Predicate {

    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        TournamentRoundsFragment fragment = (TournamentRoundsFragment)this.first;
        LayoutInflater inflater = (LayoutInflater)this.second;
        RoundsState.ShowingRounds showingRounds = fragment.pagerAdapterFactory;
        List<RoundData> rounds;
        RoundData round;
        Number roundNumber;
        View view;
        // roundNumber stays null when the fragment has no rounds state, no round list, or the
        // helper lookup for position yields null; a null round skips the page cache below but is
        // still formatted into the header.
        if(showingRounds != null && (rounds = showingRounds.rounds) != null &&
            (round = CollectionsHelper.Y0(rounds, position)) != null) {
            roundNumber = round.number;
        } else {
            roundNumber = null;
        }
        view = inflater.inflate(com.torsaren.application.R.layout.custom_tournament_rounds_tab_item,
            null, false);
        // id always names the child looked up next, so the exception at the end reports whichever
        // of live_status or text1 is missing.
        int id = com.torsaren.application.R.id.live_status;
        TextView liveSign = (TextView) ViewBindings.findChildViewById(view, com.torsaren.application.R.id.live_status);
        if(liveSign != null) {
            id = android.R.id.text1;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, android.R.id.text1);
            if(textView != null) {
                LinearLayout layout = (LinearLayout)view;
                ItemHolder holder = new ItemHolder(layout, liveSign, textView);
                RoundsState.ShowingRounds showingRounds2 = fragment.pagerAdapterFactory;
                // Without a rounds state isLive is false, and then no tab shows the live sign.
                boolean isLive = showingRounds2 != null ? showingRounds2.isLive : false;
                Integer roundNumber2;
                // The live sign is only shown on the tab of the round being played
                if(isLive && Objects.equals(roundNumber,
                    (showingRounds2 != null ? Integer.valueOf(showingRounds2.currentRound) : null)))
                    roundNumber2 = 0;
                else
                    roundNumber2 = 8;
                // 0 is View.VISIBLE and 8 is View.GONE. For example, with isLive true and
                // currentRound 3, only the tab whose round number is 3 shows the sign.
                liveSign.setVisibility(roundNumber2.intValue());
                if(roundNumber != null) {
                    int key = roundNumber.intValue();
                    // The holder is only cached when the round number is known.
                    fragment.pageCache.put(Integer.valueOf(key), holder);
                }
                // The header string is formatted with roundNumber, which may be null here.
                tab.a(fragment.getString(com.torsaren.application.R.string.tournament_round_tab_header,
                    roundNumber));
                tab.e = layout;
                tab.b();
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached when the inflated layout lacks either child.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Object apply(Object seenIds) {
        fd.a0_2 store = (fd.a0_2)this.first;
        HashSet<String> campaignIds = (HashSet<String>)this.second;
        CampaignImpressionList seenList = (CampaignImpressionList)seenIds;
        a0.c_2.C("Existing impressions: " + seenList.toString());
        GeneratedMessageLite.Builder stringBuilder = CampaignImpressionList.newBuilder();
        for(CampaignImpression impression : seenList.getAlreadySeenCampaignsList()) {
            if(!campaignIds.contains(impression.getCampaignId())) {
                // copyOnWrite runs before each mutation of the builder's instance, so the add
                // applies to the builder's own mutable copy.
                stringBuilder.copyOnWrite();
                ((CampaignImpressionList)stringBuilder.instance).addAlreadySeenCampaigns(impression);
            }
        }
        seenList = (CampaignImpressionList)stringBuilder.build();
        a0.c_2.C(new StringBuilder("New cleared impression list: ").append(
            seenList.toString()).toString());
        // The same cleared list goes both into the call on store.a and into the object handed to
        // the chained call.
        return store.a.b(seenList).c(new a6.b_2(store, seenList, 1));
    }

    @Override
    public Object f() {
        a8.g_2 controller = (a8.g_2)this.first;
        Iterable ids = (Iterable)this.second;
        // Hands ids to controller.c and always returns null.
        controller.c.n(ids);
        return null;
    }

    @Override
    public boolean test(Object any) {
        com.google.firebase.inappmessaging.internal.a_2 rateLimiter =
            (com.google.firebase.inappmessaging.internal.a_2)this.first;
        jd.m_2 duration = (jd.m_2)this.second;
        RateLimitProto$Counter counter = (RateLimitProto$Counter)any;
        // Because || short-circuits, counter.getValue() is compared with duration.a() only when
        // the call on rateLimiter returns false.
        return rateLimiter.b(counter, duration) || counter.getValue() < duration.a();
    }
}
