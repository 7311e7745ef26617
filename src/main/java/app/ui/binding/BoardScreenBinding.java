/*
 * Binds the openings trainer screen's root ConstraintLayout and its thirteen child views into
 * final fields. bind looks up each id inside the given view, stops at the first missing one, and
 * then hands the found views to the constructor by array position. The constructor only stores
 * them.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.play.openings.OpeningsTrainerProgressBar;
import com.torsaren.application.play.puzzles.SolvedPuzzleBorderView;
import com.torsaren.application.R;

public final class BoardScreenBinding {
    public final ConstraintLayout root;
    public final BoardView boardView;
    public final View closeButton, changeDifficultyButton, emptyOverlay, controls;
    public final TextView name, description, statusText;
    public final OpeningsTrainerProgressBar progressBar;
    public final RecyclerView solutionDotsRecyclerView;
    public final PiecePromotionPanel piecePromotionPanel;
    public final Guideline topGuideline;
    public final SolvedPuzzleBorderView puzzleBorder;

    public BoardScreenBinding(ConstraintLayout root, BoardView boardView, View closeButton, View changeDifficultyButton,
            View emptyOverlay, View controls, TextView name, TextView description, TextView statusText,
            OpeningsTrainerProgressBar progressBar, RecyclerView solutionDotsRecyclerView,
            PiecePromotionPanel piecePromotionPanel, Guideline topGuideline, SolvedPuzzleBorderView puzzleBorder) {
        this.root = root;
        this.boardView = boardView;
        this.closeButton = closeButton;
        this.changeDifficultyButton = changeDifficultyButton;
        this.emptyOverlay = emptyOverlay;
        this.controls = controls;
        this.name = name;
        this.description = description;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.solutionDotsRecyclerView = solutionDotsRecyclerView;
        this.piecePromotionPanel = piecePromotionPanel;
        this.topGuideline = topGuideline;
        this.puzzleBorder = puzzleBorder;
    }

    /** Binds the views of fragment_openings_trainer; a missing one fails with its resource name. */
    public static BoardScreenBinding bind(View view) {
        // Each id's position here is the index read below, so this order must match the
        // constructor arguments: index 0 is board_view for boardView, index 8 is progress_bar for
        // progressBar and index 12 is puzzle_border for puzzleBorder.
        int[] ids = {R.id.board_view, R.id.close_button, R.id.change_difficulty_button, R.id.empty_overlay, R.id.controls,
                R.id.name, R.id.description, R.id.status_text, R.id.progress_bar, R.id.solution_dots_recycler_view,
                R.id.piece_promotion_panel, R.id.top_guideline, R.id.puzzle_border};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop throws at the first null, so earlier lookups have already run and later
            // ones never run.
            v[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (v[i] == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
        }
        // view itself must be a ConstraintLayout and each found view must match its cast, or a
        // ClassCastException follows; for example, a plain View under progress_bar fails at the
        // cast of v[8].
        return new BoardScreenBinding((ConstraintLayout) view, (BoardView) v[0], v[1], v[2], v[3], v[4], (TextView) v[5],
                (TextView) v[6], (TextView) v[7], (OpeningsTrainerProgressBar) v[8], (RecyclerView) v[9],
                (PiecePromotionPanel) v[10], (Guideline) v[11], (SolvedPuzzleBorderView) v[12]);
    }
}
