/*
 * Pairs the chart bounds it holds with each incoming integer, substituting 0 when the bounds are
 * empty; for example 5 becomes (bounds, 5), or (bounds, 0) for empty bounds.
 */
package app.play.callbacks;

import app.chart.render.ChartBounds;

import kotlin.Pair;

public final class ChartPairMapper implements io.reactivex.functions.Function {
    public final ChartBounds chartData;

    @Override
    public final Object apply(Object o) {
        ChartBounds chartData = this.chartData;
        Integer integer = (Integer) o;
        return new Pair<>(chartData, chartData.isEmpty() ? Integer.valueOf(0) : integer);
    }

    public ChartPairMapper(ChartBounds chartData) {
        this.chartData = chartData;
    }
}
