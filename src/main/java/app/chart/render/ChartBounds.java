/*
 * Works out a vertical value range and a size figure for a list of chart data sets. The
 * constructor first applies the defaults picked by bits of defaultsMask. It then gathers each
 * set's value count and reduces the counts to maxSize, using 0 when the reduction gives null. The
 * range comes from explicitLimits when given, from defaultMin and defaultMax when isEmpty reports
 * no data, and otherwise from the smallest and largest value across every set. isEmpty reads
 * maxSize, so the size step must run before the range step.
 */
package app.chart.render;

import com.torsaren.application.charts.DataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import collectionutils.CollectionsHelper;
import kotlin.collections.EmptyList;

import checks.Preconditions;
import collectionutils.CollectionsHelper;

public final class ChartBounds {
    /**
     * Mask 24 sets both bits 8 and 0x10, so the limits are dropped, and the empty list gives
     * maxSize 0 and the default range 0 to 1.
     */
    public static final ChartBounds nothing = new ChartBounds(EmptyList.INSTANCE, 0.0F, 1.0F, 0, null, 24);
    public static final ChartBounds defaultInstance = new ChartBounds(EmptyList.INSTANCE, 0.0F, 1.0F, 0, null, 24);
    public final List<DataSet> dataSets;
    public final int maxSize;
    public final float minValue;
    public final float maxValue;

    // Bit 8 of defaultsMask selects the default valueForOneElementDataSet, bit 0x10 the default explicitLimits.
    public ChartBounds(List dataSets, float defaultMin, float defaultMax, int valueForOneElementDataSet,
            Pair explicitLimits, int defaultsMask) {
        if ((defaultsMask & 8) != 0) {
            valueForOneElementDataSet = 100;
        }
        if ((defaultsMask & 0x10) != 0) {
            explicitLimits = null;
        }
        Preconditions.checkParameterNotNull(dataSets, "dataSets");
        this.dataSets = dataSets;
        ArrayList sizes = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(dataSets, 10));
        Iterator iterator = dataSets.iterator();
        while (iterator.hasNext()) {
            sizes.add(Integer.valueOf(((DataSet) iterator.next()).getValues().size()));
        }
        Integer largestSize = (Integer) CollectionsHelper.h1(sizes);
        maxSize = largestSize != null ? largestSize.intValue() : 0;
        // Explicit limits win even when the chart has no data.
        if (explicitLimits != null) {
            this.minValue = ((Number) explicitLimits.getFirst()).floatValue();
            this.maxValue = ((Number) explicitLimits.getSecond()).floatValue();
        } else if (isEmpty()) {
            this.minValue = defaultMin;
            this.maxValue = defaultMax;
        } else {
            // Seeded with the extreme floats so the first value replaces both.
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            Iterator<DataSet> dataSetIterator = this.dataSets.iterator();
            while (dataSetIterator.hasNext()) {
                for (Number number : dataSetIterator.next().getValues()) {
                    float value = number.floatValue();
                    if (value < min) {
                        min = value;
                    }
                    if (value > max) {
                        max = value;
                    }
                }
            }
            // All values are equal: open the range upwards so the chart still has a height
            float top = min == max ? valueForOneElementDataSet + min : max;
            // Example: every value 5 with the default 100 gives minValue 5 and maxValue 105.
            this.minValue = min;
            this.maxValue = top;
        }
    }

    public final boolean isEmpty() {
        return maxSize == 0;
    }
}
