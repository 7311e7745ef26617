package app.chess.state;

import app.pairing.PoolPairingCallback;

import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.network.socket.PairingSocketController;

public final
class PairingStateCombiner
        implements xe.h {
    public final te.o_2 playerSource;
    public final te.o_2 opponentSource;
    public final te.o_2 clockSource;
    public final te.o_2 resultSource;
    public final te.o_2 errorSource;
    public final te.o_2 drawSource;
    public final PairingSocketController pairingSocketController;
    public final GamePool pool;

    /**
     * The Boolean argument is passed to o3.c_2.h, but its value does not affect the returned
     * stream. The six sources go to te.o_2.A in this fixed order. The result is then chained with
     * a PoolPairingCallback and a PairingRunnable, both bound to the same controller and pool.
     */
    @Override
    public final Object apply(Object obj) {
        PairingSocketController controller = this.pairingSocketController;
        GamePool pool = this.pool;
        Boolean value = (Boolean) obj;
        o3.c_2.h(controller, "$pairingSocketController");
        o3.c_2.h(pool, "$pool");
        o3.c_2.h(value, "it");
        return te.o_2.A(
                this.playerSource, this.opponentSource,
                this.clockSource, this.resultSource,
                this.errorSource, this.drawSource)
                .q(new PoolPairingCallback(controller, pool, 2))
                .o(new PairingRunnable(controller, pool));
    }


    public PairingStateCombiner(te.o_2 playerSource,
                                te.o_2 opponentSource,
                                te.o_2 clockSource,
                                te.o_2 resultSource,
                                te.o_2 errorSource,
                                te.o_2 drawSource,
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
