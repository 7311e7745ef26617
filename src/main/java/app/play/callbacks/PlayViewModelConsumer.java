/*
 * RxJava Consumer that forwards each emitted value to a PlayViewModel static helper chosen by
 * kind. Kind 0 passes a String to forwardPostPrompt, and any other kind passes a Pair to
 * forwardShowTurnNotice.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class PlayViewModelConsumer implements Consumer {
    public final int kind;
    public final PlayViewModel target;

    public PlayViewModelConsumer(PlayViewModel playViewModel, int kind) {
        this.kind = kind;
        this.target = playViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PlayViewModel.forwardPostPrompt(this.target, (String) obj);
                return;
            default:
                PlayViewModel.forwardShowTurnNotice(this.target, (Pair) obj);
                return;
        }
    }
}
