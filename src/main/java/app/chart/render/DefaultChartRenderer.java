/*
 * Draws charts on an Android Canvas with three paints set up once from dimension and colour
 * resources: a round-capped stroke for lines, a thinner stroke in the axis colour, and a fill for
 * dots. drawDataSet works inside the plot area left after the paddings. It maps each value to a y
 * position through yFraction, so minValue sits at the bottom and maxValue at the top, and it
 * advances x by stepX per value. The line style reuses the single Path field and resets it on each
 * call.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.torsaren.application.R;
import com.torsaren.application.charts.DataSet;

import checks.Preconditions;
import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

import collectionutils.CollectionsHelper;

public final class DefaultChartRenderer implements ChartRenderer {
    public final Paint linePaint;
    public final Paint axisPaint;
    public final Paint pointPaint;
    public final Path path;
    /**
     * Half the line width, added around the clip so stroke edges at the plot border are not cut
     * off.
     */
    public final float halfStrokeWidth;
    public final float pointRadius;

    public DefaultChartRenderer(Context context) {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_2));
        this.linePaint = linePaint;
        Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
        axisPaint.setColor(ContextCompat.getColor(context, R.color.chart_axis_color));
        this.axisPaint = axisPaint;
        Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        this.pointPaint = pointPaint;
        path = new Path();
        halfStrokeWidth = this.linePaint.getStrokeWidth() / 2.0F;
        pointRadius = context.getResources().getDimensionPixelSize(R.dimen.size_4);
    }

    @Override
    public void drawAxisLines(Canvas canvas, float left, float top, float right, float bottom) {
        // Only horizontal lines at the top and bottom are drawn; left and right just bound them.
        canvas.drawLine(left, top, right, top, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
    }

    @Override
    public void drawDataSet(Canvas canvas, List<Float> values, DataSet.Style style, float minValue, float maxValue,
            float viewWidth, float viewHeight, float startX, float startY, float endPadding, float bottomPadding,
            float stepX, float animationFraction, int color) {
        Preconditions.checkParameterNotNull(style, "style");
        // Plot size after the paddings, e.g. viewWidth 300, startX 20 and endPadding 10 give width
        // 270.
        float width = viewWidth - startX - endPadding;
        float height = viewHeight - startY - bottomPadding;
        // The style is chosen by enum position: 0 draws a line, 1 draws dots and any other draws
        // nothing, so reordering the enum changes the output.
        int ordinal = style.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Dots: one circle per value inside the range
                pointPaint.setColor(color);
                for (Number number : values) {
                    float value = number.floatValue();
                    if (minValue <= value && value <= maxValue) {
                        canvas.drawCircle(startX, yFraction(value, minValue, maxValue) * height + startY, pointRadius,
                                pointPaint);
                    }
                    // x advances even for skipped values, so each dot keeps the slot of its index.
                    startX += stepX;
                }
            }
        } else {
            // Line: a path through all values, clipped to the animated width
            path.reset();
            path.moveTo(startX,
                    yFraction(((Number) CollectionsHelper.V0(values)).floatValue(), minValue, maxValue)
                            * height + startY);
            Iterator iterator = CollectionsHelper.Q0(values, 1).iterator();
            // A separate x keeps startX fixed as the left edge of the clip below.
            float x = startX;
            while (iterator.hasNext()) {
                float value = ((Number) iterator.next()).floatValue();
                x += stepX;
                path.lineTo(x, yFraction(value, minValue, maxValue) * height + startY);
            }
            linePaint.setColor(color);
            float halfStrokeWidth = this.halfStrokeWidth;
            // The right edge follows the animation: width 270, startX 20 and fraction 0.5 reveal
            // the line up to x 155 plus half the stroke.
            canvas.clipRect(startX - halfStrokeWidth, startY - halfStrokeWidth,
                    width * animationFraction + startX + halfStrokeWidth, startY + height + halfStrokeWidth);
            canvas.drawPath(path, linePaint);
        }
    }

    /** Where [value] sits between [min] (bottom, 1) and [max] (top, 0), as a fraction of the height. */
    public static float yFraction(float value, float min, float max) {
        // Example: min 0, max 10 and value 7.5 give 1 - 0.75 = 0.25, a quarter of the height below
        // the top; an empty span returns 1 instead of dividing by zero.
        return max == min ? 1.0F : 1.0F - (value - min) / (max - min);
    }

    /**
     * Draws nothing over the plotted data.
     */
    @Override
    public void drawOverlay(Canvas canvas, float left, float top, float right, float bottom) {}
}
