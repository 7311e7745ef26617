/*
 * Adapts a PlayViewModel to two reactive interfaces. As a Consumer, it passes a Boolean to
 * provideAnalysisAvailableLiveData$lambda$27. As a BiFunction, it combines two Booleans through
 * provideWaitingForResponseRx$lambda$2 and returns that result.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;

public final class PlayViewModelCallback2 implements io.reactivex.functions.BiFunction, io.reactivex.functions.Consumer {
    public final PlayViewModel viewModel;

    @Override
    public void accept(Object obj) {
        PlayViewModel.provideAnalysisAvailableLiveData$lambda$27(this.viewModel, (Boolean) obj);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        return PlayViewModel.provideWaitingForResponseRx$lambda$2(this.viewModel, (Boolean) obj, (Boolean) obj2);
    }

    public PlayViewModelCallback2(PlayViewModel playViewModel) {
        this.viewModel = playViewModel;
    }
}
