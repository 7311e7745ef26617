/*
 * Frame layout that slides its content container down as its alpha drops. At alpha 1 there is no
 * offset, and at alpha 0 the offset is a tenth of the layout's height.
 */
package com.torsaren.application.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torsaren.application.R

class CustomDialogRootLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val contentContainer : View by lazy {
        findViewById<View>(R.id.content_container)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        contentContainer.translationY = (1 - alpha) * (height / 10F)
    }
}
