/*
 * Packs several play-screen Rx callbacks into one object, where mode and the interface method
 * together decide what target must be. As a Function, mode 0 waits for board readiness for a
 * colour, and other modes turn a (fen, line count) Pair into a stream of engine evaluations. As a
 * Consumer, modes 0 and 1 pass rematch responses and auto-promotion options to PlayViewModel, and
 * other modes store a list of candidate moves on the analysis helper.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.game.GameController;

import java.util.List;

import kotlin.Pair;

import app.analysis.EvaluationSource;
import app.challenges.ChallengeCommand;
import app.model.Optional;
import checks.Preconditions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import observableops.FlatMappedStream;
import io.reactivex.Observable;

public final class PlayViewModelMapper implements Function, Consumer {

    /**
     * apply has two branches and accept has three, so mode 1 means evaluation fetching in apply
     * but auto-promotion in accept, each with a different target type.
     */
    public final int mode;
    public final Object target;

    public PlayViewModelMapper(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object apply(Object elem) {
        switch (mode) {
            case 0:
            {
                GameController gameController = (GameController)target;
                PieceColor color = (PieceColor)elem;
                Object move = PlayViewModel.forwardObserveBoardReady(gameController, color);
                return move;
            }
            default:
            {
                PlayViewModelAnalysisHelper thx = (PlayViewModelAnalysisHelper)target;
                Pair pair = (Pair)elem;
                Preconditions.checkParameterNotNull(thx, "this$0");
                Preconditions.checkParameterNotNull(pair, "<name for destructuring parameter 0>");
                // The pair is taken apart by position: first must be the FEN string and second the
                // number of lines wanted, so a swapped pair fails its cast.
                String fen = (String) pair.first;
                Integer numberOfLines = (Integer) pair.second;
                EvaluationSource evaluationSource = thx.gameAnalyser;
                // A null FEN fails here, before any evaluation request is made.
                Preconditions.checkExpressionNotNull(fen, "fen");
                Observable evaluations = evaluationSource.fetchEvaluation(fen);
                // The helper and the requested line count are captured in a mode-0
                // PlayTaskCallbacks, which FlatMappedStream applies to each evaluation that
                // fetchEvaluation emits.
                PlayTaskCallbacks callbacks = new PlayTaskCallbacks(thx, numberOfLines, 0);
                return new FlatMappedStream<>(evaluations, callbacks);
            }
        }
    }

    @Override
    public void accept(Object elem) {
        switch (mode) {
            case 0:
            {
                PlayViewModel viewModel = (PlayViewModel) target;
                ChallengeCommand o = (ChallengeCommand) elem;
                PlayViewModel.forwardRematchResponse(viewModel, o);
            }
            break;
            case 1:
                {
                    PlayViewModel viewModel = (PlayViewModel) target;
                    Optional e = (Optional) elem;
                    PlayViewModel.forwardAutoPromote(viewModel, e);
                }
            break;
            default:
            {
                PlayViewModelAnalysisHelper thx = (PlayViewModelAnalysisHelper)target;
                // The list is passed on as received, without copying or checking its element
                // types.
                List list2 = (List)elem;
                Preconditions.checkParameterNotNull(thx, "this$0");
                thx.mutableCandidateMoves.l(list2);
            }
            break;
        }
    }
}
