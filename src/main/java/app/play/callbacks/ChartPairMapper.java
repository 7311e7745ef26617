package app.play.callbacks;

import chart.ChartData;

import kotlin.Pair;

public final class ChartPairMapper implements io.reactivex.functions.Function {
    public final ChartData chartData;

    @Override
    public final Object apply(Object o) {
        ChartData chartData = this.chartData;
        Integer integer = (Integer) o;
        // An empty chart always pairs with 0, whatever index arrives.
        return new Pair<>(chartData, chartData.isEmpty() ? Integer.valueOf(0) : integer);
    }

    public ChartPairMapper(ChartData chartData) {
        this.chartData = chartData;
    }
}
