/*
 * Function that turns each incoming Boolean into a combined stream of six stored observables,
 * bound to one pairing controller and game pool. The result is chained with a PoolPairingCallback
 * and with a PairingRunnable that calls leavePool on that same controller and pool.
 */
package app.chess.state;

import app.pairing.PoolPairingCallback;

import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.network.socket.PairingSocketController;

public final
class PairingStateCombiner
        implements io.reactivex.functions.Function {
    /**
     * Raw Observable types leave element types unchecked at compile time. The order of these six
     * fields is the order in which apply passes them on.
     */
    public final io.reactivex.Observable playerSource;
    public final io.reactivex.Observable opponentSource;
    public final io.reactivex.Observable clockSource;
    public final io.reactivex.Observable resultSource;
    public final io.reactivex.Observable errorSource;
    public final io.reactivex.Observable drawSource;
    public final PairingSocketController pairingSocketController;
    public final GamePool pool;

    /**
     * The Boolean argument is passed to checks.Preconditions.h, but its value does not affect the returned
     * stream. The six sources go to io.reactivex.Observable.A in this fixed order. The result is then chained with
     * a PoolPairingCallback and a PairingRunnable, both bound to the same controller and pool.
     */
    @Override
    public final Object apply(Object obj) {
        PairingSocketController controller = this.pairingSocketController;
        GamePool pool = this.pool;
        Boolean value = (Boolean) obj;
        checks.Preconditions.h(controller, "$pairingSocketController");
        checks.Preconditions.h(pool, "$pool");
        checks.Preconditions.h(value, "it");
        // Every call builds new PoolPairingCallback and PairingRunnable instances, so each
        // incoming value gets its own chain.
        return io.reactivex.Observable.A(
                this.playerSource, this.opponentSource,
                this.clockSource, this.resultSource,
                this.errorSource, this.drawSource)
                .q(new PoolPairingCallback(controller, pool, 2))
                .o(new PairingRunnable(controller, pool));
    }


    /**
     * Parameters are stored as given, so swapping two source arguments changes their position in
     * the combined call.
     */
    public PairingStateCombiner(io.reactivex.Observable playerSource,
                                io.reactivex.Observable opponentSource,
                                io.reactivex.Observable clockSource,
                                io.reactivex.Observable resultSource,
                                io.reactivex.Observable errorSource,
                                io.reactivex.Observable drawSource,
                                PairingSocketController pairingSocketController,
                                GamePool pool) {
        this.playerSource = playerSource;
        this.opponentSource = opponentSource;
        this.clockSource = clockSource;
        this.resultSource = resultSource;
        this.errorSource = errorSource;
        this.drawSource = drawSource;
        this.pairingSocketController = pairingSocketController;
        this.pool = pool;
    }
}
