/*
 * View binding for the feed puzzle layout. inflate builds the layout without a parent and looks up
 * every required child by id in a fixed order. It then either returns a binding holding typed
 * references or throws naming the first missing id. The two Space views must exist but are not
 * kept, so callers reach only the stored children and the root ConstraintLayout from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.feed.FeedItemFooterView;
import com.torsaren.application.feed.PuzzleTitleView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentFeedPuzzleBinding {
    /**
     * The inflated layout root; the cast in inflate assumes the layout's top element is a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat answersContainer;
    public final BoardView boardView;
    public final LottieAnimationView confettiAnimationView;
    public final View emptyOverlay;
    public final FeedItemFooterView footer;
    public final MaterialButton hintButton;
    public final PiecePromotionPanel piecePromotionPanel;
    public final MaterialButton restartButton;
    public final TextView summary;
    public final TextView testerInfoTextView;
    public final PuzzleTitleView title;
    public final Guideline topGuideline;

    /**
     * bottomSpace and topSpace are accepted but not stored, so the binding has no field for them.
     */
    public FragmentFeedPuzzleBinding(ConstraintLayout rootView, LinearLayoutCompat answersContainer, BoardView boardView, Space bottomSpace, LottieAnimationView confettiAnimationView, View emptyOverlay, FeedItemFooterView footer, MaterialButton hintButton, PiecePromotionPanel piecePromotionPanel, MaterialButton restartButton, TextView summary, TextView testerInfoTextView, PuzzleTitleView title, Guideline topGuideline, Space topSpace) {
        this.rootView = rootView;
        this.answersContainer = answersContainer;
        this.boardView = boardView;
        this.confettiAnimationView = confettiAnimationView;
        this.emptyOverlay = emptyOverlay;
        this.footer = footer;
        this.hintButton = hintButton;
        this.piecePromotionPanel = piecePromotionPanel;
        this.restartButton = restartButton;
        this.summary = summary;
        this.testerInfoTextView = testerInfoTextView;
        this.title = title;
        this.topGuideline = topGuideline;
    }

    /**
     * Returns the root built by inflate; every field refers to a child found beneath it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFeedPuzzleBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached, with its XML layout
        // parameters not resolved against any container; the caller must add it to a hierarchy.
        View root = inflater.inflate(R.layout.fragment_feed_puzzle, null, false);
        // i is set to each id just before that id is looked up, so when a lookup fails i still
        // names the view that was missing.
        int i = R.id.answers_container;
        // Lookups run top to bottom and stop at the first null, so only one missing view is
        // reported even if several are absent; each cast assumes the layout's type for that id,
        // otherwise a ClassCastException is thrown instead.
        LinearLayoutCompat answersContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.answers_container);
        if (answersContainer != null) {
            // Example: if answers_container exists but board_view does not, i equals
            // R.id.board_view here, the nested ifs fall through, and the message reads "Missing
            // required view with ID: " plus the full resource name, such as package:id/board_view.
            i = R.id.board_view;
            BoardView boardView = (BoardView) ViewBindings.findChildViewById(root, R.id.board_view);
            if (boardView != null) {
                i = R.id.bottom_space;
                Space bottomSpace = (Space) ViewBindings.findChildViewById(root, R.id.bottom_space);
                if (bottomSpace != null) {
                    i = R.id.confetti_animation_view;
                    LottieAnimationView confettiAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.confetti_animation_view);
                    if (confettiAnimationView != null) {
                        i = R.id.empty_overlay;
                        // empty_overlay is kept as a plain View, so any view type with that id is
                        // accepted.
                        View emptyOverlay = ViewBindings.findChildViewById(root, R.id.empty_overlay);
                        if (emptyOverlay != null) {
                            i = R.id.footer;
                            FeedItemFooterView footer = (FeedItemFooterView) ViewBindings.findChildViewById(root, R.id.footer);
                            if (footer != null) {
                                i = R.id.hint_button;
                                MaterialButton hintButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.hint_button);
                                if (hintButton != null) {
                                    i = R.id.piece_promotion_panel;
                                    PiecePromotionPanel piecePromotionPanel = (PiecePromotionPanel) ViewBindings.findChildViewById(root, R.id.piece_promotion_panel);
                                    if (piecePromotionPanel != null) {
                                        i = R.id.restart_button;
                                        MaterialButton restartButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.restart_button);
                                        if (restartButton != null) {
                                            i = R.id.summary;
                                            TextView summary = (TextView) ViewBindings.findChildViewById(root, R.id.summary);
                                            if (summary != null) {
                                                i = R.id.tester_info_text_view;
                                                TextView testerInfoTextView = (TextView) ViewBindings.findChildViewById(root, R.id.tester_info_text_view);
                                                if (testerInfoTextView != null) {
                                                    i = R.id.title;
                                                    PuzzleTitleView title = (PuzzleTitleView) ViewBindings.findChildViewById(root, R.id.title);
                                                    if (title != null) {
                                                        i = R.id.top_guideline;
                                                        Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(root, R.id.top_guideline);
                                                        if (topGuideline != null) {
                                                            // top_space is the last check; reaching the return
                                                            // means all fourteen children were found.
                                                            i = R.id.top_space;
                                                            Space topSpace = (Space) ViewBindings.findChildViewById(root, R.id.top_space);
                                                            if (topSpace != null) {
                                                                // Only here is root cast to ConstraintLayout, after
                                                                // every lookup has succeeded.
                                                                return new FragmentFeedPuzzleBinding((ConstraintLayout) root, answersContainer, boardView, bottomSpace, confettiAnimationView, emptyOverlay, footer, hintButton, piecePromotionPanel, restartButton, summary, testerInfoTextView, title, topGuideline, topSpace);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
