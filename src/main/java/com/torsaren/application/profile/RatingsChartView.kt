package com.torsaren.application.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.torsaren.application.R
import com.torsaren.application.charts.ChartLabelsView
import com.torsaren.application.charts.ChartLegendItemView
import com.torsaren.application.charts.ChartView
import com.torsaren.sdk.model.GamePoolType
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.RatingsChartBinding
import labels.AxisLabels
import app.chart.render.DefaultChartRenderer
import app.chart.ChartState

/**
 * Shows the rating chart with a legend per game type, plus loading and error views driven by
 * `state`.
 */
class RatingsChartView (
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    interface Delegate {
        /**
         * Notifies the delegate that the legend item of the given [gameType] changed its checked state.
         *
         * @param checked true if the legend item has been checked, otherwise false.
         * @param gameType the [GamePoolType] that corresponds to the legend item.
         */
        fun onGameTypeChanged(checked: Boolean, gameType: GamePoolType)

        /**
         * Asked while the chart is loaded whether a legend item change should be accepted.
         *
         * @param checked the checked state the legend item would change to.
         * @return true if the change is accepted, otherwise false.
         */
        fun onLegendClick(checked: Boolean): Boolean
    }

    var delegate: Delegate? = null

    /** Sets which [GamePoolType] legend items are checked */
    var enabledGameTypes: Set<GamePoolType> = emptySet()
        set(value) {
            // Do nothing if unchanged.
            if (field == value) return

            binding.legendBullet.checked = value.contains(GamePoolType.BULLET)
            binding.legendBlitz.checked = value.contains(GamePoolType.BLITZ)
            binding.legendRapid.checked = value.contains(GamePoolType.RAPID)
            binding.legendClassic.checked = value.contains(GamePoolType.CLASSIC)

            // Store a copy of the given set.
            field = HashSet(value)
        }

    /** Sets the state of the [RatingsChartView] */
    var state: ChartState = ChartState.LoadingState
        set(value) {
            // Do nothing if unchanged.
            if (field == value) return
            field = value
            refresh()
        }

    val binding: RatingsChartBinding
    val legendItems: List<View>

    init {
        // Children must be inflated before the lookups below can find them.
        inflate(context, R.layout.ratings_chart_view, this)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T {
            // The cast is not checked here, so a view of the wrong type fails later, where it is
            // used as its declared type.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }

        binding = RatingsChartBinding(this,
            requireView<ChartView>(R.id.chart),
            requireView<Group>(R.id.chart_group),
            requireView<ChartLabelsView>(R.id.chart_labels),
            requireView<ChartLegendItemView>(R.id.chart_legend_blitz),
            requireView<ChartLegendItemView>(R.id.chart_legend_bullet),
            requireView<ChartLegendItemView>(R.id.chart_legend_classic),
            requireView<ChartLegendItemView>(R.id.chart_legend_rapid),
            requireView<TextView>(R.id.error_description),
            requireView<Group>(R.id.error_group),
            requireView<ImageView>(R.id.error_icon),
            requireView<TextView>(R.id.error_title),
            requireView<CircularProgressIndicator>(R.id.progress_indicator),
            requireView<TextView>(R.id.title),
            requireView<Barrier>(R.id.y_axis_labels_barrier),
            requireView<TextView>(R.id.y_max_label),
            requireView<TextView>(R.id.y_min_label)
        )

        binding.chart.delegate = DefaultChartRenderer(context)

        legendItems = listOf(
            binding.legendBullet,
            binding.legendBlitz,
            binding.legendRapid,
            binding.legendClassic
        )

        with(binding) {
            bindLegendItem(legendBullet, GamePoolType.BULLET)
            bindLegendItem(legendBlitz, GamePoolType.BLITZ)
            bindLegendItem(legendRapid, GamePoolType.RAPID)
            bindLegendItem(legendClassic, GamePoolType.CLASSIC)
        }

        clipChildren = false
        // The setter does not run for the initial LoadingState, so this call applies it once.
        refresh()
    }

    fun bindLegendItem(view: ChartLegendItemView, type: GamePoolType) {
        view.delegate =
            object : ChartLegendItemView.Delegate {
                // A legend click is rejected unless the chart is loaded and a delegate exists and
                // returns true; with no delegate the answer is false, since the elvis binds
                // tighter than the &&.
                override fun shouldAcceptChange(checked: Boolean) =
                    state is ChartState.LoadedState && delegate?.onLegendClick(checked) ?: false

                override fun onCheckedChanged(checked: Boolean) {
                    delegate?.onGameTypeChanged(checked, type)
                }
            }
    }

    /** Updates the [RatingsChartView] based on current [state] */
    fun refresh() {
        // Copied into a local so the `is` check below can smart-cast; the mutable `state` property
        // cannot be smart-cast.
        val curState = state

        // Only a loaded state pushes data. Other states leave the last chart data, y-axis labels
        // and x labels in place.
        if (curState is ChartState.LoadedState) {
            with(curState) {
                binding.chart.setData(data, fixedItemsCount)
                binding.yMinLabel.text = AxisLabels.labelValue(data.minValue).toString()
                binding.yMaxLabel.text = AxisLabels.labelValue(data.maxValue).toString()
                binding.chartLabels.labels = labels
            }
        }

        // Applied for every state, including loaded, so visibility, legend alpha and error texts
        // always follow the current state.
        with(curState) {
            binding.chartGroup.visibility = columnSpan
            legendItems.forEach { it.alpha = heightFraction }
            binding.errorGroup.visibility = gravity
            binding.errorTitle.setText(titleRes)
            binding.errorDescription.setText(subtitleRes)
            binding.errorIcon.setImageResource(imageRes)
            binding.progressIndicator.visibility = rowSpan
        }
    }
}
