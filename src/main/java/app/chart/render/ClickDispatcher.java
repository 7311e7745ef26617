/*
 * Casts the stored target according to a kind fixed at construction and runs that screen's click
 * action. Kind 0 toggles a chart legend item, 1 forwards to a game-end fragment's view model, and
 * any other value calls an openings-trainer game-end fragment's button handler. A target whose
 * type does not match the kind fails the cast with ClassCastException.
 */
package app.chart.render;

import android.view.View;

import com.torsaren.application.charts.ChartLegendItemView;
import com.torsaren.application.play.game_end.GameEndFragment;
import com.torsaren.application.play.openings.OpeningsTrainerGameEndFragment;

import checks.Preconditions;

/**
 * Click listener shared by several views; {@code kind} selects which target it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener {

	public final int kind;
	public final Object target;

	public ClickDispatcher(
			Object target, int kind ) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(
			View view ) {
		switch ( kind ) {
			case 0: {
				ChartLegendItemView legendItem = (ChartLegendItemView) this.target;
				int initialIndex = ChartLegendItemView.initialIndex;
				Preconditions.checkParameterNotNull( legendItem, "this$0" );
				ChartLegendItemView.CheckedChangeListener listener = legendItem.checkedChangeListener;
				// The listener may veto the change
				if ( listener == null || listener.onCheckedChange( !legendItem.checked ) ) {
					// With no listener the toggle always happens; otherwise it happens only when
					// the listener returns true for the new state.
					legendItem.setChecked( !legendItem.checked );
				}
				return;
			}
			case 1: {
				GameEndFragment fragment = (GameEndFragment) this.target;
				int initialIndex = GameEndFragment.initialIndex;
				Preconditions.checkParameterNotNull( fragment, "this$0" );
				// Clicks are dropped while isClickAllowed is false.
				if ( fragment.isClickAllowed() ) {
					fragment.getViewModel().onActionClicked();
				}
				return;
			}
			default: {
				OpeningsTrainerGameEndFragment fragment = (OpeningsTrainerGameEndFragment) this.target;
				int initialIndex = OpeningsTrainerGameEndFragment.initialIndex;
				Preconditions.checkParameterNotNull( fragment, "this$0" );
				fragment.onButtonClicked();
				return;
			}
		}
	}
}
