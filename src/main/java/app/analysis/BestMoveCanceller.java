package app.analysis;

import com.torsaren.sdk.board.BestMoveProvider;

/**
 * A shared stateless instance. Each call cancels through the BestMoveProvider companion rather
 * than through a specific provider object.
 */
public final class BestMoveCanceller implements xe.d_2 {
    public static final BestMoveCanceller INSTANCE = new BestMoveCanceller();

    @Override
    public final void cancel() {
        BestMoveProvider.Companion.cancelSearch();
    }
}
