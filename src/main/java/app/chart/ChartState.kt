/*
 * Describes the chart's display states as a closed set of three fixed states and one data-carrying
 * loaded state. Each state fixes layout spans, a height fraction and a gravity. Image, title and
 * subtitle resources default to 0 and the empty string, so states that leave them out show none.
 */
package app.chart

import app.chart.render.ChartBounds
import com.torsaren.application.R

sealed class ChartState(
    val columnSpan: Int,
    val heightFraction: Float,
    val rowSpan: Int,

    val gravity: Int,
    val imageRes: Int = 0,
    val titleRes: Int = R.string.empty_string,
    val subtitleRes: Int = R.string.empty_string
) {
    object OfflineState : ChartState(
        columnSpan = 4,
        heightFraction = 0f,
        rowSpan = 4,
        gravity = 0,
        imageRes = R.drawable.chart_offline,
        titleRes = R.string.general_you_are_offline,
        subtitleRes = R.string.notification_no_internet_connection
    )

    object ErrorState : ChartState(
        columnSpan = 4,
        heightFraction = 0f,
        rowSpan = 4,
        gravity = 0,
        imageRes = R.drawable.chart_empty,
        titleRes = R.string.ratings_chart_error_title,
        subtitleRes = R.string.ratings_chart_error_subtitle
    )

    /**
     * Loading keeps the default image, title and subtitle, unlike the offline and error states.
     */
    object LoadingState : ChartState(
        columnSpan = 4,
        heightFraction = 0.32f,
        rowSpan = 0,
        gravity = 4
    )

    class LoadedState(val data: ChartBounds, val labels: List<String>, val fixedItemsCount: Int?) : ChartState(
        columnSpan = 0,
        heightFraction = 1f,
        rowSpan = 4,
        gravity = 4
    ) {
        /**
         * Equality compares the data, the labels and the count, so two separately built loaded
         * states with equal contents are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedState) return false

            if (data != other.data) return false
            if (labels != other.labels) return false
            if (fixedItemsCount != other.fixedItemsCount) return false

            return true
        }

        /**
         * The hash is built from the same three fields as equals, so equal states hash alike.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + labels.hashCode()
            // A null count hashes as 0, matching equals, which treats two nulls as equal.
            result = 31 * result + (fixedItemsCount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Loaded(data=$data, labels=$labels, fixedItemsCount=$fixedItemsCount)"
    }
}
