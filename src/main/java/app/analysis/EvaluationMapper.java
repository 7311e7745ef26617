/*
 * Turns a list of engine lines into an EvaluationsInfo wrapped by `CallbackMapper.success`. The
 * headline score comes from the first line in the list. The mapper's depth decides whether the
 * result is marked as below the depth 18 cut-off.
 */
package app.analysis;

import java.util.List;

import kotlin.Result;
import collectionutils.CollectionsHelper;

public final class EvaluationMapper implements io.reactivex.functions.Function {

    public final int key;
    public final int depth;

    public EvaluationMapper(int key, int depth) {
        this.key = key;
        this.depth = depth;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        checks.Preconditions.h(list, "it");

        EvaluationsInfo evaluationsInfo = EvaluationsInfo.NULL;
        Integer key = this.key;

        Evaluation score;

        Evaluation evaluation;
        Evaluation2 firstLine = (Evaluation2) CollectionsHelper.X0(list);
        // When no first line exists or it has no score, the score falls back to 0.0 pawns.
        if (firstLine != null && (evaluation = firstLine.score) != null) {
            score = evaluation;
        } else {
            score = new Evaluation.Pawns(0.0f);
        }

        int depth = this.depth;
        // The fifth argument is true when depth is below 18, the same bound the repository uses to
        // serve a cached result directly. For example, depth 12 gives true and depth 18 gives
        // false.
        EvaluationsInfo evaluationsInfo2 = new EvaluationsInfo(key, depth, score, list, depth < 18, null, 32);
        return app.play.callbacks.CallbackMapper.success(evaluationsInfo2);
    }
}
