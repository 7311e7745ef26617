/*
 * View holder for a date-time row: the constructor finds the date_time_text_view child and wraps
 * it, with the root view, in a DateTimeBinding.
 */
package app.broadcast;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;
import com.torsaren.application.custom_views.CompoundDrawableTextView;

public final class DateTimeViewHolder extends RecyclerView.ViewHolder {

    public final DateTimeBinding binding;

    public DateTimeViewHolder(View view) {
        super(view);
        CompoundDrawableTextView dateTimeTextView =
            (CompoundDrawableTextView) ViewBindings.findChildViewById(view, R.id.date_time_text_view);
        // Throwing NullPointerException with the resource name makes a layout missing this child
        // fail when the holder is created, not later at bind time.
        if (dateTimeTextView == null) {
            String resourceName = view.getResources().getResourceName(
                R.id.date_time_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(
                resourceName
            ));
        }
        // The root view must be a FrameLayout, or this cast throws ClassCastException.
        binding = new DateTimeBinding((FrameLayout) view, dateTimeTextView);
    }
}
