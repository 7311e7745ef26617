/*
 * Pushes each emitted challenge list into the adapter and toggles the empty-state view against the
 * recycler view. For any list, exactly one of the two is visible.
 */
package app.challenges2;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.play.challenges.closed.EmptyChallengesView;
import com.torsaren.application.play.challenges.common.ChallengesListAdapter;

import java.util.List;

import checks.Preconditions;
import com.torsaren.application.databinding.FragmentSentReceivedChallengesBinding;

public final class ChallengeListObserver implements Observer {
    public final ChallengesListAdapter adapter;
    public final FragmentSentReceivedChallengesBinding viewBinding;

    @Override
    public final void onChanged(Object t) {
        ChallengesListAdapter adapter = this.adapter;
        FragmentSentReceivedChallengesBinding viewbinding = this.viewBinding;

        List challenges = (List) t;
        adapter.submitList(challenges);
        Preconditions.checkNotNullExpressionValue(challenges, "challenges");

        // XOR with true negates isEmpty. For example, a list of three challenges gives true, which
        // hides the empty view and shows the recycler.
        boolean isNotEmpty = challenges.isEmpty() ^ true;
        EmptyChallengesView emptyChallengesView = (EmptyChallengesView)viewbinding.emptyChallengesView;

        Preconditions.checkNotNullExpressionValue(emptyChallengesView, "emptyChallengesView");
        // INVISIBLE rather than GONE keeps the empty view's layout space reserved while the list
        // is shown.
        emptyChallengesView.setVisibility(isNotEmpty ? View.INVISIBLE : View.VISIBLE);

        RecyclerView r = (RecyclerView)viewbinding.recyclerView;
        Preconditions.checkNotNullExpressionValue(r, "recyclerView");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the recycler always takes the opposite
        // state to the empty view. An empty list sets 4.
        int i = 0;

        if (!isNotEmpty) {
            i = 4;
        }

        r.setVisibility(i);
    }

    public ChallengeListObserver(ChallengesListAdapter challengesListAdapter, FragmentSentReceivedChallengesBinding seeMoreBinding) {
        this.adapter = challengesListAdapter;
        this.viewBinding = seeMoreBinding;
    }
}
