/*
 * Immutable pair of flags with value equality, so states with the same two flags compare equal and
 * hash alike.
 */
package app.ui.support;

public final class AnimatedVisibilityState {
	public final boolean visible;
	public final boolean animate;
	
	public AnimatedVisibilityState(boolean visible, boolean animate) {
		this.visible = visible;
		this.animate = animate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AnimatedVisibilityState)) return false;
		AnimatedVisibilityState that = (AnimatedVisibilityState) o;
		return visible == that.visible && animate == that.animate;
	}

	@Override
	public int hashCode() {
		// Each flag counts as 1 or 0, so hashes run from 0 to 32; for example, visible true and
		// animate false give 31 * 1 + 0 = 31.
		int result = (visible ? 1 : 0);
		result = 31 * result + (animate ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AnimatedVisibility(visible=" + visible + ", animate=" + animate + ')';
	}
}
