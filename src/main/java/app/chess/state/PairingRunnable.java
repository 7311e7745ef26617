/*
 * Action that calls leavePool on its stored PairingSocketController for its stored GamePool;
 * PairingStateCombiner attaches a new one to every stream it builds.
 */
package app.chess.state;

import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.network.socket.PairingSocketController;

public final
class PairingRunnable
        implements io.reactivex.functions.Action {
    public final PairingSocketController pairingSocketController;
    public final GamePool pool;

    @Override
    public final void run() {
        // Fields are copied to locals, so the values that are checked are the same ones passed to
        // leavePool.
        PairingSocketController controller = this.pairingSocketController;
        GamePool pool = this.pool;
        checks.Preconditions.h(controller, "$pairingSocketController");
        checks.Preconditions.h(pool, "$pool");
        controller.leavePool(pool);
    }


    public PairingRunnable(PairingSocketController psc,
                           GamePool pool) {
        this.pairingSocketController = psc;
        this.pool = pool;
    }
}
