/*
 * A FrameLayout that paints a blurred, colored shadow under its children, built only from their
 * background drawables. dispatchDraw builds the shadow bitmap on the first draw after measurement,
 * caches it, and draws it stretched and offset before the children draw. invalidate and
 * onSizeChanged drop the cache, so the next draw rebuilds it. The init block splits the styled
 * blur radius into blurPadding, spread and downscale, which set the bitmap size and how far the
 * drawn shadow reaches.
 */
package com.torsaren.application.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.torsaren.application.R
import com.google.android.renderscript.Toolkit
import kotlin.math.roundToInt
import util.isLowPowerMode

open class ShadowLayout(context : Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr)
{
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var shadowBitmap : Bitmap? = null
    private val bounds = Rect()

    private val offsetX : Float
    private val offsetY : Float
    private val shadowColor : Int
    private val blurPadding : Float
    private val spread : Float
    private val downscale : Float

    init
    {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        val blurRadius = typedArray.getDimension(0, resources.getDimension(R.dimen.shadow_blur_radius))
        offsetX = typedArray.getDimension(2, resources.getDimension(R.dimen.shadow_offset_x))
        offsetY = typedArray.getDimension(3, resources.getDimension(R.dimen.shadow_offset_y))
        shadowColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.palette_shadow_color_primary))
        typedArray.recycle()
        // Radii above 16 are blurred on a downscaled bitmap; the rest of the radius widens the drawn shadow.
        require(blurRadius >= 1f) { "Blur radius cannot be less than 1" }
        val maxInternalBlurRadius = 16f
        // For example, a radius of 32 gives padding 16, spread 16 and downscale 0.5. A radius of
        // 10 gives padding 10, spread 1 and no downscale.
        if (blurRadius > maxInternalBlurRadius)
        {
            blurPadding = maxInternalBlurRadius
            spread = blurRadius - maxInternalBlurRadius
            downscale = maxInternalBlurRadius / blurRadius
        }
        else
        {
            blurPadding = blurRadius
            spread = 1f
            downscale = 1f
        }
    }

    override fun dispatchDraw(canvas: Canvas)
    {
        // The shadow is skipped in the layout editor and when isLowPowerMode is true; the children
        // still draw.
        if (!isInEditMode && !resources.isLowPowerMode())
        {
            if (shadowBitmap == null && measuredWidth > 0 && measuredHeight > 0 && childCount > 0)
            {
                val halfPadding = blurPadding * 2
                // A radius of 32 on a 200 by 100 view gives a 132 by 82 bitmap: half size, plus 16
                // pixels of room for the blur on each side.
                val bitmapWidth = (measuredWidth * downscale + halfPadding).roundToInt()
                val bitmapHeight = (measuredHeight * downscale + halfPadding).roundToInt()

                shadowBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, ARGB_8888).let { bitmap ->
                    with(Canvas(bitmap))
                    {
                        translate(blurPadding, blurPadding)
                        scale(downscale, downscale)
                        for (index in 0 until childCount)
                        {
                            val view = getChildAt(index)
                            view.background?.also { drawable ->
                                val bounds = drawable.bounds
                                val left = bounds.left
                                val top = bounds.top
                                val right = bounds.right
                                val bottom = bounds.bottom
                                val boundsRect = Rect(left, top, right, bottom)
                                // Each background is drawn at its child's position in this layout.
                                // Its own bounds are then restored, so the child's normal drawing
                                // is unaffected.
                                drawable.setBounds(view.left, view.top, view.right, view.bottom)
                                drawable.draw(this)
                                drawable.bounds = boundsRect
                            }
                        }
                        // SRC_ATOP paints the shadow color only where the backgrounds left alpha,
                        // which turns the silhouette into a single-colored shape.
                        drawColor(shadowColor, PorterDuff.Mode.MULTIPLY)
                        drawColor(shadowColor, PorterDuff.Mode.SRC_ATOP)
                    }
                    // The bitmap that Toolkit.blur returns is what gets cached.
                    Toolkit.blur(bitmap, blurPadding.toInt())
                }
            }
            shadowBitmap?.also { bitmap ->
                bounds.run {
                    left = (offsetX - blurPadding - spread).toInt()
                    top = (offsetY - blurPadding - spread).toInt()
                    // The target grows by the full blur radius on each side. With radius 32, a
                    // 200-wide view maps the 132-pixel bitmap onto 264 pixels, which undoes the
                    // 0.5 downscale.
                    right = (offsetX + measuredWidth + blurPadding + spread).toInt()
                    bottom = (offsetY + measuredHeight + blurPadding + spread).toInt()
                }
                canvas.drawBitmap(bitmap, null, bounds, null)
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun invalidate()
    {
        // Every invalidate rebuilds the blur on the next draw, so the shadow follows changes to
        // the children's backgrounds.
        shadowBitmap = null
        super.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        shadowBitmap = null
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
