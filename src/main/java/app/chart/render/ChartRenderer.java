/*
 * Drawing operations a chart view needs: axis lines and an overlay inside a given rectangle, plus
 * one data set's values scaled onto the canvas.
 */
package app.chart.render;

import android.graphics.Canvas;

import com.torsaren.application.charts.DataSet;

import java.util.List;

public interface ChartRenderer {
	void drawAxisLines(
		Canvas canvas,
		float left,
		float top,
		float right,
		float bottom
	);

	void drawOverlay(
		Canvas canvas,
		float left,
		float top,
		float right,
		float bottom
	);

	/**
	 * minValue and maxValue set the vertical scale, and stepX is the horizontal gap between
	 * successive values.
	 */
	void drawDataSet(
		Canvas canvas,
		List<Float> values,
		DataSet.Style style,
		float minValue,
		float maxValue,
		float viewWidth,
		float viewHeight,
		float startX,
		float startY,
		float endPadding,
		float bottomPadding,
		float stepX,
		float animationFraction,
		int color
	);
}
