package gameoptions;

import android.content.res.Resources;

import com.torsaren.application.R;

import app.ui.binding.GameOptionsBinding;

import functions.Provider;

import kotlin.Unit;

/**
 * State shared by the expand/collapse listeners. ready is cleared when a transition starts and set
 * again by ExpandTransitionListener or EnableTransitionRunnable.
 */
public final class ExpandCollapseHelper {
    public final GameOptionsBinding binding;
    public float endY;
    public boolean expanded;
    public final Provider<Boolean> isExpandedProvider;
    public float lastY;
    public final Provider<Unit> onCollapse;
    public final Provider<Unit> onExpand;
    public boolean ready = true;
    public float startY;
    public final int minHeight;

    public ExpandCollapseHelper(GameOptionsBinding gameOptionsBinding, Resources resources, Provider<Unit> onExpand, Provider<Boolean> isExpandedProvider, Provider<Unit> onCollapse) {
        this.binding = gameOptionsBinding;
        this.onExpand = onExpand;
        this.isExpandedProvider = isExpandedProvider;
        this.onCollapse = onCollapse;
        // Minimum height in pixels, read once from the size_32 dimension.
        this.minHeight = resources.getDimensionPixelSize(R.dimen.size_32);
    }
}
