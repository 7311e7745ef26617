/*
 * Packs several play-screen Rx callbacks into one object, where mode and the interface method
 * together decide what target must be. As a Consumer, modes 0 and 1 pass a draw offer status or a
 * game pool to PlayViewModel, and other modes react to an error by clearing the analysis
 * evaluation. As a Function, mode 0 pairs a piece colour with a material advantage, and other
 * modes map an opponent name-and-title Pair using the Application.
 */
package app.play.callbacks;

import android.app.Application;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.sdk.board.MaterialAdvantage;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.game.DrawOfferStatus;
import com.torsaren.sdk.model.GamePool;

import kotlin.Pair;

import checks.Preconditions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class PlayViewModelConsumer2 implements Function, Consumer {
    /**
     * accept has three branches and apply has two, so the same mode value can require different
     * target types; mode 1 in apply falls to the default branch and needs an Application.
     */
    public final int mode;
    public final Object target;

    public PlayViewModelConsumer2(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object elem) {
        switch (mode) {
            case 0:
            {
                PlayViewModel viewModel = (PlayViewModel)target;
                DrawOfferStatus o = (DrawOfferStatus) elem;
                PlayViewModel.forwardDrawOfferStatus(viewModel, o);
            }
            return;
            case 1:
            {
                PlayViewModel viewModel = (PlayViewModel)target;
                GamePool e = (GamePool) elem;
                PlayViewModel.forwardSetPool(viewModel, e);
            }
            return;
            default:
            {
                PlayViewModelAnalysisHelper helper = (PlayViewModelAnalysisHelper)target;
                // The throwable's contents are not used; any error simply sets the evaluation to
                // null, so observers see that no evaluation is available.
                Throwable e = (Throwable) elem;
                Preconditions.checkParameterNotNull(helper, "this$0");
                helper.getMutableEvaluation().setValue(null);
            }
            return;
        }
    }

    @Override
    public Object apply(Object elem) {
        switch (mode) {
            case 0:
            {
                PieceColor color = (PieceColor)target;
                MaterialAdvantage advantage = (MaterialAdvantage)elem;
                // The result comes straight from PlayViewModel; the name move is only a local and
                // says nothing about the value's type.
                Object move = PlayViewModel.forwardPairMaterial(color, advantage);
                return move;
            }
            default:
            {
                Application application = (Application)target;
                Pair nameAndTitle = (Pair)elem;
                Object move = PlayViewModel.forwardMapOpponentName(application, nameAndTitle);
                return move;
            }
        }
    }
}
