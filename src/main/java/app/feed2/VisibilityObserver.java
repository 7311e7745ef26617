/*
 * Shows and hides loading, empty and content views from observed state. Type 0 drives the comments
 * screen from a LoadState, giving each of its four states a fixed visibility for the progress
 * indicator, empty group, content group, list and comment input. Any other type drives the feed
 * screen from a Boolean loading flag, showing either the progress indicator or the list, never
 * both.
 */
package app.feed2;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import fragmentbinding.FragmentFeedBinding;
import app.ui.binding.CommentsScreenBinding;

import com.torsaren.application.feed.WriteCommentEditText;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class VisibilityObserver implements Observer {
    /**
     * Selects how v and each observed value are cast; fixed at construction.
     */
    public final int type;
    public final Object v;

    public VisibilityObserver(Object obj, int type) {
        this.type = type;
        this.v = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // v must match type: a CommentsScreenBinding for 0, a FragmentFeedBinding otherwise. A
        // mismatch throws ClassCastException on the first change.
        switch (this.type) {
            // Resulting visible views per state: Refreshing shows only the progress indicator;
            // Idle only contentGroup; Error shows emptyGroup, the list and the input; Empty shows
            // the list and the input with both groups hidden.
            case 0:
                CommentsScreenBinding commentsScreenBinding = (CommentsScreenBinding) this.v;
                // A null value or an unknown LoadState subtype matches no instanceof test and ends
                // in the IllegalArgumentException at the end of this chain.
                LoadState loadState = (LoadState) obj;
                // Each branch sets all five views, so no visibility carries over from an earlier
                // state regardless of the order states arrive in.
                if (loadState instanceof LoadState.Refreshing) {
                    View circularProgressIndicator = commentsScreenBinding.progressIndicator;
                    checks.Preconditions.g(circularProgressIndicator, "viewBinding.progressIndicator");
                    // While refreshing, even the comment input is hidden, so nothing can be typed
                    // until a later state shows it again.
                    circularProgressIndicator.setVisibility(View.VISIBLE);
                    Group group = commentsScreenBinding.emptyGroup;
                    checks.Preconditions.g(group, "viewBinding.noCommentsGroup");
                    group.setVisibility(View.GONE);
                    Group group2 = commentsScreenBinding.contentGroup;
                    checks.Preconditions.g(group2, "viewBinding.spoilerAlertGroup");
                    group2.setVisibility(View.GONE);
                    View recyclerView = commentsScreenBinding.recyclerView;
                    checks.Preconditions.g(recyclerView, "viewBinding.recyclerView");
                    recyclerView.setVisibility(View.GONE);
                    WriteCommentEditText writeCommentEditText = commentsScreenBinding.commentInput;
                    checks.Preconditions.g(writeCommentEditText, "viewBinding.writeCommentEditText");
                    writeCommentEditText.setVisibility(View.GONE);
                    return;
                } else if (loadState instanceof LoadState.Idle) {
                    // Idle shows only contentGroup; the list, input and empty group stay hidden.
                    View circularProgressIndicator2 = commentsScreenBinding.progressIndicator;
                    checks.Preconditions.g(circularProgressIndicator2, "viewBinding.progressIndicator");
                    circularProgressIndicator2.setVisibility(View.GONE);
                    Group group3 = commentsScreenBinding.contentGroup;
                    checks.Preconditions.g(group3, "viewBinding.spoilerAlertGroup");
                    group3.setVisibility(View.VISIBLE);
                    Group group4 = commentsScreenBinding.emptyGroup;
                    checks.Preconditions.g(group4, "viewBinding.noCommentsGroup");
                    group4.setVisibility(View.GONE);
                    View recyclerView2 = commentsScreenBinding.recyclerView;
                    checks.Preconditions.g(recyclerView2, "viewBinding.recyclerView");
                    recyclerView2.setVisibility(View.GONE);
                    WriteCommentEditText writeCommentEditText2 = commentsScreenBinding.commentInput;
                    checks.Preconditions.g(writeCommentEditText2, "viewBinding.writeCommentEditText");
                    writeCommentEditText2.setVisibility(View.GONE);
                    return;
                } else if (loadState instanceof LoadState.Error) {
                    // Error shows the empty group together with the list and comment input, so
                    // those stay on screen beside it.
                    View circularProgressIndicator3 = commentsScreenBinding.progressIndicator;
                    checks.Preconditions.g(circularProgressIndicator3, "viewBinding.progressIndicator");
                    circularProgressIndicator3.setVisibility(View.GONE);
                    Group group5 = commentsScreenBinding.contentGroup;
                    checks.Preconditions.g(group5, "viewBinding.spoilerAlertGroup");
                    group5.setVisibility(View.GONE);
                    Group group6 = commentsScreenBinding.emptyGroup;
                    checks.Preconditions.g(group6, "viewBinding.noCommentsGroup");
                    group6.setVisibility(View.VISIBLE);
                    View recyclerView3 = commentsScreenBinding.recyclerView;
                    checks.Preconditions.g(recyclerView3, "viewBinding.recyclerView");
                    recyclerView3.setVisibility(View.VISIBLE);
                    WriteCommentEditText writeCommentEditText3 = commentsScreenBinding.commentInput;
                    checks.Preconditions.g(writeCommentEditText3, "viewBinding.writeCommentEditText");
                    writeCommentEditText3.setVisibility(View.VISIBLE);
                    return;
                } else if (loadState instanceof LoadState.Empty) {
                    // Empty keeps the list and input visible but hides both groups.
                    View circularProgressIndicator4 = commentsScreenBinding.progressIndicator;
                    checks.Preconditions.g(circularProgressIndicator4, "viewBinding.progressIndicator");
                    circularProgressIndicator4.setVisibility(View.GONE);
                    Group group7 = commentsScreenBinding.contentGroup;
                    checks.Preconditions.g(group7, "viewBinding.spoilerAlertGroup");
                    group7.setVisibility(View.GONE);
                    Group group8 = commentsScreenBinding.emptyGroup;
                    checks.Preconditions.g(group8, "viewBinding.noCommentsGroup");
                    group8.setVisibility(View.GONE);
                    View recyclerView4 = commentsScreenBinding.recyclerView;
                    checks.Preconditions.g(recyclerView4, "viewBinding.recyclerView");
                    recyclerView4.setVisibility(View.VISIBLE);
                    WriteCommentEditText writeCommentEditText4 = commentsScreenBinding.commentInput;
                    checks.Preconditions.g(writeCommentEditText4, "viewBinding.writeCommentEditText");
                    writeCommentEditText4.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // Guard for any state not matched above, including null.
                    throw new IllegalArgumentException();
                }
            default:
                // true means loading: for example, true gives the progress indicator VISIBLE and
                // the list INVISIBLE, while false gives the reverse.
                FragmentFeedBinding binding = (FragmentFeedBinding) this.v;
                Boolean bool = (Boolean) obj;
                RecyclerView recyclerView5 = (RecyclerView) binding.recyclerView;
                checks.Preconditions.g(recyclerView5, "viewBinding.recyclerView");
                checks.Preconditions.g(bool, "it");
                // INVISIBLE rather than GONE keeps the list's layout space, so the layout does not
                // change size when loading ends.
                recyclerView5.setVisibility(bool.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                CircularProgressIndicator circularProgressIndicator5 = (CircularProgressIndicator) binding.progressIndicator;
                checks.Preconditions.g(circularProgressIndicator5, "viewBinding.progressIndicator");
                circularProgressIndicator5.setVisibility(bool.booleanValue() ? View.VISIBLE : View.INVISIBLE);
                return;
        }
    }
}
