/*
 * Shared state for expanding and collapsing the game options panel. It holds the panel binding,
 * the expand, collapse and is-expanded callbacks, the vertical touch positions, the expanded and
 * ready flags, and a minimum height. Click listeners, transition listeners and runnables read and
 * write the same instance.
 */
package gameoptions;

import android.content.res.Resources;

import com.torsaren.application.R;

import app.ui.binding.GameOptionsBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ExpandCollapseHelper {
    public final GameOptionsBinding binding;
    public float endY;
    public boolean expanded;
    public final Function0<Boolean> isExpandedProvider;
    public float lastY;
    public final Function0<Unit> onCollapse;
    public final Function0<Unit> onExpand;
    /**
     * Starts true. ExpandCollapseClickListener clears it while a transition runs, and
     * ExpandTransitionListener or EnableTransitionRunnable sets it back.
     */
    public boolean ready = true;
    public float startY;
    public final int minHeight;

    public ExpandCollapseHelper(GameOptionsBinding gameOptionsBinding, Resources resources, Function0<Unit> onExpand, Function0<Boolean> isExpandedProvider, Function0<Unit> onCollapse) {
        this.binding = gameOptionsBinding;
        this.onExpand = onExpand;
        this.isExpandedProvider = isExpandedProvider;
        this.onCollapse = onCollapse;
        // getDimensionPixelSize converts the size_32 dimension into whole pixels.
        this.minHeight = resources.getDimensionPixelSize(R.dimen.size_32);
    }
}
