/*
 * Draws a divider drawable between adjacent RecyclerView children, asking a caller-supplied
 * predicate for each pair whether to draw. The divider spans the list's width minus the divider's
 * padding, and minus the list's padding too when the list clips to padding. It sits at the bottom
 * of the upper child's decorated bounds and follows that child's vertical translation.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.NavigationUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Rect bounds;
    public final Drawable divider;
    /**
     * Called with the upper and lower child's view holders; the lower one is null if the next
     * child is absent.
     */
    public final Function2<RecyclerView.ViewHolder, RecyclerView.ViewHolder, Boolean> shouldDrawDividerFor;

    public DividerItemDecoration(Context context, int i, Function2<? super RecyclerView.ViewHolder, ? super RecyclerView.ViewHolder, Boolean> shouldDrawDividerFor) {
        this.shouldDrawDividerFor = (Function2<RecyclerView.ViewHolder, RecyclerView.ViewHolder, Boolean>) shouldDrawDividerFor;
        Drawable drawable = ContextCompat.getDrawable(context, i);
        Objects.requireNonNull(drawable);
        this.divider = drawable;
        this.bounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        canvas.save();
        int left;
        int right;
        // bounds is a scratch Rect: it first gets the divider's padding, which sets left and
        // right, and is later overwritten with each child's decorated bounds.
        this.divider.getPadding(this.bounds);
        if (recyclerView.getClipToPadding()) {
            left = this.bounds.left + recyclerView.getPaddingLeft();
            right = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - this.bounds.right;
            // The clip keeps dividers out of the padding area; the save and restore around the
            // drawing undo it afterwards.
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            left = this.bounds.left;
            right = recyclerView.getWidth() - this.bounds.right;
        }
        // Each divider sits under a child that has a following child.
        int childCount = recyclerView.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
            View childAt2 = recyclerView.getChildAt(i + 1);
            Function2<RecyclerView.ViewHolder, RecyclerView.ViewHolder, Boolean> shouldDraw = this.shouldDrawDividerFor;
            if (shouldDraw.invoke(childViewHolder, childAt2 != null ? recyclerView.getChildViewHolder(childAt2) : null).booleanValue()) {
                recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
                int bottom = NavigationUtils.roundToInt(childAt.getTranslationY()) + this.bounds.bottom;
                // The divider's bottom edge is the child's decorated bottom plus its translation;
                // e.g. a bottom of 300, no translation and an intrinsic height of 2 give a divider
                // from 298 to 300.
                this.divider.setBounds(left, bottom - this.divider.getIntrinsicHeight(), right, bottom);
                this.divider.draw(canvas);
            }
        }
        canvas.restore();
    }
}
