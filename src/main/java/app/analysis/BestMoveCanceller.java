/*
 * Cancellable singleton whose `cancel` stops the current BestMoveProvider analysis when a
 * subscription is cancelled.
 */
package app.analysis;

import com.torsaren.sdk.board.BestMoveProvider;

public final class BestMoveCanceller implements io.reactivex.functions.Cancellable {
    public static final BestMoveCanceller INSTANCE = new BestMoveCanceller();

    @Override
    public final void cancel() {
        BestMoveProvider.INSTANCE.cancelAnalysis();
    }
}
