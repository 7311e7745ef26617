package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;

import functions.BiFunction;
import functions.Mapper;
import streams.MessageStream;

/**
 * For apply, value must be a message stream; for combine, a view model. An instance can serve only
 * one of the two.
 */
public final class PlayViewModelPairFunction implements Mapper, BiFunction {

    public final Object value;

    public PlayViewModelPairFunction(Object value)
    {
        this.value = value;
    }

    @Override
    public Object apply(Object elem) {
        return PlayViewModel.forwardChooseMovesSource((MessageStream)value, (Boolean)elem);
    }

    @Override
    public Object combine(Object o, Object o2) {
       return PlayViewModel.forwardReady((PlayViewModel)value, (Boolean)o, (Boolean)o2);
    }
}
