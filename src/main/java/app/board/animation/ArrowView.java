/*
 * Draws an upward arrow, a triangular head over a rectangular shaft, as two filled paths: a larger
 * path in the stroke colour with a smaller fill-coloured path laid over it, so a rim of stroke
 * colour shows around the fill. setSquareSize derives every dimension as a fraction of a board
 * square, rebuilds the stroke paint and invalidates. invalidate empties both paths, and onDraw
 * rebuilds any empty path from the current size before drawing. onSizeChanged rebuilds both paths
 * at once for the new width and height.
 */
package app.board.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.torsaren.application.R;
import androidx.core.content.ContextCompat;

public final class ArrowView extends View {
    /**
     * Space left free below the shaft, measured up from the view's bottom edge.
     */
    public float bottomMargin;
    public Paint fillPaint;
    public final Path fillPath = new Path();
    public float headHeight;
    public float headWidth;
    public float shaftWidth;
    public Paint strokePaint;
    public final Path strokePath = new Path();
    /**
     * Thickness of the visible rim; it also sets the stroke paint's corner radius.
     */
    public float strokeWidth;

    /**
     * Both paints are set up here, but strokeWidth is still 0, so the stroke paint starts with a
     * corner radius of 0 until setSquareSize runs.
     */
    public ArrowView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Mask bit 4 replaces defStyleAttr with 0.
        super(context, attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.board_arrow_fill));
        paint.setAntiAlias(true);
        this.fillPaint = paint;
        this.strokePaint = this.createStrokePaint();
    }

    /**
     * Uses FILL rather than STROKE because the rim comes from filling the larger path under the
     * fill path. The corner radius is 0.8 × strokeWidth, fixed when the paint is made, so the
     * paint must be rebuilt whenever strokeWidth changes.
     */
    public final Paint createStrokePaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.board_arrow_stroke));
        paint.setAntiAlias(true);
        paint.setPathEffect(new CornerPathEffect(this.strokeWidth * 0.8f));
        return paint;
    }

    // Builds a triangular head pointing up and a rectangular shaft below it, centred horizontally.
    public final void buildArrowPath(Path path, float width, float shaftBottom, float tipWidth, float tipHeight, float stemWidth, float overlap) {
        // Clears the reused path first so repeated builds don't pile up shapes.
        path.reset();
        path.moveTo(0.0f, 0.0f);
        float halfTip = tipWidth / 2.0f;
        path.lineTo(-halfTip, tipHeight);
        path.lineTo(halfTip, tipHeight);
        path.close();
        float halfStem = stemWidth / 2.0f;
        // The shaft starts overlap units above the head's base, so the two closed shapes overlap
        // and leave no seam between them.
        float stemTop = tipHeight - overlap;
        path.moveTo(-halfStem, stemTop);
        path.lineTo(-halfStem, shaftBottom);
        path.lineTo(halfStem, shaftBottom);
        path.lineTo(halfStem, stemTop);
        path.close();
        // Both shapes are built around x = 0; this shift centres them on the view's width.
        path.offset(width / 2.0f, 0.0f);
    }

    public final void buildFillPath() {
        float stroke = this.strokeWidth;
        float inset = 1.407f * stroke;
        // With squareSize 100: stroke 4.1, inset ≈ 5.77, inner head height ≈ 33.2 − 4.1 − 5.77 =
        // 23.33, and tip width ≈ 23.33 / 33.2 × 52.8 ≈ 37.1, so the head keeps the outer head's
        // proportions. Shaft width is 16.6 − 8.2 = 8.4.
        float innerHeadHeight = this.headHeight - stroke - inset;
        this.buildArrowPath(this.fillPath, (float) this.getWidth(), (float) this.getHeight() - this.strokeWidth - inset - this.bottomMargin, innerHeadHeight / this.headHeight * this.headWidth, innerHeadHeight, this.shaftWidth - stroke * 2.0f, this.strokeWidth);
        // Moves the inner arrow down by inset so its tip sits inside the outer tip. This also
        // brings its shaft bottom back down by inset, leaving it strokeWidth above the outer shaft
        // bottom.
        this.fillPath.offset(0.0f, inset);
    }

    public final void buildStrokePath() {
        // The outer path uses the full head and shaft sizes and reaches down to bottomMargin above
        // the view's bottom.
        this.buildArrowPath(this.strokePath, (float) this.getWidth(), (float) this.getHeight() - this.bottomMargin, this.headWidth, this.headHeight, this.shaftWidth, this.strokeWidth);
    }

    @Override
    public void invalidate() {
        // Emptying the paths makes the next onDraw rebuild them from the current fields and size.
        this.strokePath.reset();
        this.fillPath.reset();
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            if (this.strokePath.isEmpty()) {
                this.buildStrokePath();
            }
            if (this.fillPath.isEmpty()) {
                this.buildFillPath();
            }
            // The stroke path is drawn first so the fill path covers all but its rim.
            canvas.drawPath(this.strokePath, this.strokePaint);
            canvas.drawPath(this.fillPath, this.fillPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.buildStrokePath();
        this.buildFillPath();
    }

    /**
     * With squareSize 100: head 52.8 wide and 33.2 high, shaft 16.6 wide, bottom margin 37.8,
     * stroke 4.1.
     */
    public final void setSquareSize(float squareSize) {
        this.headWidth = 0.528f * squareSize;
        this.headHeight = 0.332f * squareSize;
        this.shaftWidth = 0.166f * squareSize;
        this.bottomMargin = 0.378f * squareSize;
        this.strokeWidth = 0.041f * squareSize;
        // Rebuilt because the corner radius depends on the new strokeWidth.
        this.strokePaint = this.createStrokePaint();
        this.invalidate();
    }
}
