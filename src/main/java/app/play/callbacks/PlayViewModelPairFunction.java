/*
 * Serves two roles depending on what value holds. As a Function, value must be an Observable, and
 * each Boolean picks the moves source through PlayViewModel. As a BiMapper, value must be the
 * PlayViewModel, and two Booleans combine into its ready result.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;

import app.reactive.BiMapper;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class PlayViewModelPairFunction implements Function, BiMapper {

    /**
     * Its type is fixed by which interface method is used, so a single instance can only work in
     * one role without a ClassCastException.
     */
    public final Object value;

    public PlayViewModelPairFunction(Object value)
    {
        this.value = value;
    }

    @Override
    public Object apply(Object elem) {
        return PlayViewModel.forwardChooseMovesSource((Observable)value, (Boolean)elem);
    }

    @Override
    public Object combine(Object o, Object o2) {
       return PlayViewModel.forwardReady((PlayViewModel)value, (Boolean)o, (Boolean)o2);
    }
}
