/*
 * Fixed display states for the resignation sheet's draw-offer button: visibility, enabled flag,
 * alpha and label, with no label resource for HIDDEN.
 */
package com.torsaren.application.play

import androidx.annotation.StringRes
import com.torsaren.application.R

enum class ResignationOfferDrawButtonInfo(
    val visible: Boolean,
    val enabled: Boolean,
    val alpha: Float,
    @StringRes val textRes: Int
) {
    ENABLED(true, true, 1f, R.string.resignation_offer_draw),
    DISABLED(true, false, 0.32f, R.string.resignation_draw_offer_sent),
    HIDDEN(false, false, 0f, 0);
}
