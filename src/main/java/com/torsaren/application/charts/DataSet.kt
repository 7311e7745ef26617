/*
 * One chart series: its values, draw style and colour resource.
 */
package com.torsaren.application.charts

import androidx.annotation.ColorRes

data class DataSet(val values: List<Float>, val style: Style, @ColorRes val colorResId: Int) {

    enum class Style {
        LINE, POINTS
    }
}
