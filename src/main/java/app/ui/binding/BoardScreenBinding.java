package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.PiecePromotionPanel;
import com.torsaren.application.play.openings.OpeningsTrainerProgressBar;
import com.torsaren.application.play.puzzles.SolvedPuzzleBorderView;
import com.google.android.material.button.MaterialButton;

public final class BoardScreenBinding {
    public final LinearLayout navigationLayout;

    public final MaterialButton playerPassButton;

    public final OpeningsTrainerProgressBar progressBar;

    public final TextView opponentRatingText;

    public final ConstraintLayout root;

    public final View opponentTimerColor;

    public final View opponentStatusLine;

    public final SolvedPuzzleBorderView puzzleBorder;

    /**
     * Of 23 arguments, only eight are kept. Six Space, two Guideline, two View and four TextView
     * share types, so a swapped argument still compiles and silently rewires a field.
     */
    public BoardScreenBinding(
            ConstraintLayout rootView,
            Space assetSpacer,
            Space fontSpacer,
            BoardView boardView,
            Guideline buttonSpacer,
            View iconView,
            MaterialButton unClaimButton,
            LinearLayout containerOpponentTimer,
            MaterialButton colorButton,
            TextView sizeView,
            View cacheHeader,
            TextView titleText,
            PiecePromotionPanel promotionPanelNoAnimation,
            OpeningsTrainerProgressBar mimeType,
            Space textSpacer,
            TextView tvPlayerOne,
            Space playerSpacer2,
            TextView tvPlayerThree,
            Space innerTop,
            RecyclerView checkboxList,
            SolvedPuzzleBorderView alertBox,
            Guideline textBottom,
            Space bodyBottom
    ) {

        this.root = rootView;
        // The field names differ from the arguments: playerPassButton comes from colorButton,
        // opponentTimerColor from iconView, navigationLayout from containerOpponentTimer,
        // progressBar from mimeType, opponentRatingText from tvPlayerThree, and opponentStatusLine
        // from cacheHeader.
        this.playerPassButton = colorButton;
        this.opponentTimerColor = iconView;
        this.navigationLayout = containerOpponentTimer;
        this.progressBar = mimeType;
        this.opponentRatingText = tvPlayerThree;
        this.opponentStatusLine = cacheHeader;
        this.puzzleBorder = alertBox;
    }
}
