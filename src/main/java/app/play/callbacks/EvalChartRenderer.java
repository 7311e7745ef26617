/*
 * Chart renderer for an evaluation graph. It draws no axes and overlays one horizontal midline.
 * Data sets with style ordinal 0 are drawn as a two-coloured area chart, and style ordinal 1 is
 * handed to a DefaultChartRenderer. The area chart is drawn twice through drawHalfSeries, once per
 * half with that half's colours. Paints, the path and the colours are built once in the
 * constructor and reused on every draw.
 */
package app.play.callbacks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.torsaren.application.R;
import com.torsaren.application.charts.DataSet;

import app.chart.render.ChartRenderer;
import app.chart.render.DefaultChartRenderer;
import checks.Preconditions;
import androidx.core.content.ContextCompat;

import java.util.List;

import collectionutils.CollectionsHelper;

public final class EvalChartRenderer implements ChartRenderer {

    public final Paint axisPaint;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final DefaultChartRenderer lineRenderer;
    public final Path seriesPath;

    public final int blackFillColor;
    public final int blackStrokeColor;
    public final int whiteFillColor;
    public final int whiteStrokeColor;

    public final float halfStrokeWidth;

    public EvalChartRenderer(Context context) {
        this.axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.axisPaint.setStyle(Paint.Style.STROKE);
        this.axisPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
        this.axisPaint.setColor(ContextCompat.getColor(context, R.color.analysis_chart_axis_color));

        // One corner effect is shared by the fill and stroke paints, so the filled area and its
        // outline round their corners alike.
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.size_4);
        final CornerPathEffect pathEffect = new CornerPathEffect(cornerRadius);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setPathEffect(pathEffect);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setPathEffect(pathEffect);

        this.lineRenderer = new DefaultChartRenderer(context);
        this.seriesPath = new Path();

        this.blackFillColor = ContextCompat.getColor(context, R.color.analysis_chart_black_fill);
        this.blackStrokeColor = ContextCompat.getColor(context, R.color.analysis_chart_black_stroke);
        this.whiteFillColor = ContextCompat.getColor(context, R.color.analysis_chart_white_fill);
        this.whiteStrokeColor = ContextCompat.getColor(context, R.color.analysis_chart_white_stroke);

        // drawOverlay subtracts this from the midpoint. With a 2 px stroke, the midline is drawn 1
        // px above the vertical middle.
        this.halfStrokeWidth = this.axisPaint.getStrokeWidth() / 2f;
    }

    @Override
    public void drawAxisLines(@NonNull Canvas canvas, float chartStartX, float chartStartY, float chartEndX, float chartEndY) {
        // Do nothing
    }

    @Override
    public void drawOverlay(@NonNull Canvas canvas, float chartStartX, float chartStartY, float chartEndX, float chartEndY) {
        final float lineY = (chartStartY + chartEndY) / 2f - halfStrokeWidth;
        canvas.drawLine(chartStartX, lineY, chartEndX, lineY, axisPaint);
    }

    @Override
    public void drawDataSet(
            @NonNull Canvas canvas,
            @NonNull List<Float> set,
            @NonNull DataSet.Style style,
            float yAxisMin,
            float yAxisMax,
            float chartWidth,
            float chartHeight,
            float chartStartX,
            float chartStartY,
            float chartEndX,
            float chartEndY,
            float verticalStep,
            float pointRadius,
            int highlightedIndex
    ) {
        Preconditions.checkNotNullParameter(style, "style");
        // Dispatches on the style's ordinal position: 1 goes to the default renderer, 0 to the
        // two-half drawing, and any other ordinal draws nothing.
        switch (style.ordinal()) {
            case 1: {
                lineRenderer.drawDataSet(canvas, set, style, yAxisMin, yAxisMax, chartWidth, chartHeight, chartStartX, chartStartY, chartEndX, chartEndY, verticalStep, pointRadius, highlightedIndex);
                break;
            }
            case 0: {
                // The black half is drawn first, then the white. Each call saves and restores the
                // canvas, so the clip of one half does not limit the other.
                drawHalfSeries(canvas, set, yAxisMin, yAxisMax, chartWidth, chartHeight, chartStartX, chartStartY, chartEndX, chartEndY, verticalStep, true);
                drawHalfSeries(canvas, set, yAxisMin, yAxisMax, chartWidth, chartHeight, chartStartX, chartStartY, chartEndX, chartEndY, verticalStep, false);
                break;
            }
        }
    }

    // Fills the area between the curve and the chart edge, clipped to the lower (black) or upper (white) half,
    // then strokes the curve in the same half.
    public final void drawHalfSeries(
            @NonNull Canvas canvas,
            @NonNull List<Float> set,
            float yAxisMin,
            float yAxisMax,
            float chartWidth,
            float chartHeight,
            float chartStartX,
            float chartStartY,
            float chartEndX,
            float chartEndY,
            float verticalStep,
            boolean isBlackSide
    ) {
        // Height left for values after both paddings. With chartHeight 400, chartStartY 20 and
        // chartEndY 20, values span 360 px starting at y 20.
        final float valueHeight = chartHeight - chartStartY - chartEndY;

        canvas.save();

        if (isBlackSide) {
            // The clip keeps the inner width between the horizontal paddings and one half of the
            // total height. Anything the path draws outside its own half is hidden.
            canvas.clipRect(chartStartX, chartHeight / 2f, chartWidth - chartEndX, chartHeight);
        } else {
            canvas.clipRect(chartStartX, 0, chartWidth - chartEndX, chartHeight / 2f);
        }

        // The fill closes back to the top of the value area on the black pass and to its bottom on
        // the white pass. After clipping, each half shows only the band between the midline and
        // the curve.
        final float firstLineY = isBlackSide ? chartStartY : (chartStartY + valueHeight);

        this.seriesPath.reset();

        // Each point's y is yFraction of its value, scaled by valueHeight and offset by
        // chartStartY. The fill starts on the baseline at the left edge and rises to the first
        // point.
        final float firstPointY = DefaultChartRenderer.yFraction(
                ((Number) CollectionsHelper.first(set)).floatValue(), yAxisMin, yAxisMax)
                * valueHeight + chartStartY;
        seriesPath.moveTo(chartStartX, firstLineY);
        seriesPath.lineTo(chartStartX, firstPointY);

        float lastX = chartStartX;
        for (float value : CollectionsHelper.drop(set, 1)) {
            final float valueY = DefaultChartRenderer.yFraction(value, yAxisMin, yAxisMax) * valueHeight + chartStartY;
            // Points are spaced verticalStep apart from chartStartX. With a step of 10, the third
            // value sits at chartStartX + 20.
            lastX += verticalStep;
            this.seriesPath.lineTo(lastX, valueY);
        }

        // Dropping from the last point to the baseline and closing the path turns it into the
        // filled region.
        this.seriesPath.lineTo(lastX, firstLineY);
        this.seriesPath.close();

        fillPaint.setColor(isBlackSide ? this.blackFillColor : this.whiteFillColor);
        canvas.drawPath(seriesPath, this.fillPaint);

        // Stroke paint
        float startX = chartStartX;

        // The outline is rebuilt without the baseline edges, so the stroke traces only the curve.
        seriesPath.reset();

        final float startPointY = DefaultChartRenderer.yFraction(
                ((Number) CollectionsHelper.first(set)).floatValue(), yAxisMin, yAxisMax)
                * valueHeight + chartStartY;
        seriesPath.moveTo(chartStartX, startPointY);

        for (float value : CollectionsHelper.drop(set, 1)) {
            final float valueY = DefaultChartRenderer.yFraction(value, yAxisMin, yAxisMax) * valueHeight + chartStartY;
            startX += verticalStep;
            seriesPath.lineTo(startX, valueY);
        }

        strokePaint.setColor(isBlackSide ? blackStrokeColor : whiteStrokeColor);
        canvas.drawPath(seriesPath, strokePaint);
        // Restores the clip saved at the start, so later drawing is no longer limited to this
        // half.
        canvas.restore();
    }

}
