/*
 * Two shared mappers chosen by mode. PUZZLE_LIST_MAPPER (0) converts a PuzzleResponse's puzzle
 * models into PuzzleState objects. RESULT_MAPPER (any other mode) returns a Retrofit Response
 * body.
 */
package app.network.api;

import app.model.PuzzleState;

import com.torsaren.sdk.network.rest.model.puzzle.PuzzleModel;
import com.torsaren.sdk.network.rest.model.puzzle.PuzzleResponse;

import collectionutils.CollectionsHelper;

import retrofit2.Response;

import checks.Preconditions;

import java.util.ArrayList;

import io.reactivex.functions.Function;

public final class PuzzleMapper implements Function {
    public static final PuzzleMapper PUZZLE_LIST_MAPPER;
    public static final PuzzleMapper RESULT_MAPPER;
    public final int mode;

    static {
        PUZZLE_LIST_MAPPER = new PuzzleMapper(0);
        RESULT_MAPPER = new PuzzleMapper(1);
    }

    public PuzzleMapper(int n) {
        this.mode = n;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.mode) {
            case 0: {
                PuzzleResponse response = (PuzzleResponse) object;
                Preconditions.checkNotNullParameter(response, "it");
                Iterable puzzles = (Iterable) response.getResponse();
                // The list is presized from the source size, with 10 passed as the default size
                // hint. One PuzzleState is added per model, keeping the source order.
                ArrayList list = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(puzzles, 10));
                for (PuzzleModel model : (Iterable<PuzzleModel>) puzzles) {
                    list.add(new PuzzleState(model));
                }
                return list;
            }
            default: {
                Response result = (Response) object;
                Preconditions.checkNotNullParameter(result, "it");
                // Unlike CommentsMapper, this returns the body without a null check.
                return result.body();
            }
        }
    }
}
