/*
 * Row holder for one move in the moves history. The constructor looks up the dot, text container
 * and text view once and holds them in an OverlayBinding. bind shows the move text and gives the
 * selected move a rounded, tinted background. It also shows a coloured dot for classified moves
 * and forwards row clicks to onMoveClick with the bound entry. Because holders are recycled, bind
 * sets or clears each piece of state on every call.
 */
package app.moves;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.OverlayBinding;

import com.torsaren.application.R;
import com.torsaren.sdk.analysis.MoveClassification;
import androidx.core.content.ContextCompat;

public final class MoveClassificationViewHolder extends BaseMoveViewHolder {
    public static final int MOVE_VIEW_TYPE;
    public final OverlayBinding binding;
    public final kotlin.jvm.functions.Function1<MoveListItem.Entry, kotlin.Unit> onMoveClick;

    static {
        MOVE_VIEW_TYPE = 0;
    }

    @SuppressWarnings("unchecked")
    public MoveClassificationViewHolder(View view, kotlin.jvm.functions.Function1<? super MoveListItem.Entry, kotlin.Unit> onMoveClick) {
        super(view);
        this.onMoveClick = (kotlin.jvm.functions.Function1<MoveListItem.Entry, kotlin.Unit>) onMoveClick;
        // id always holds the view currently being looked up, so the exception below names
        // whichever required child was missing first.
        int id = R.id.move_classification_dot;
        View dotView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (dotView != null) {
            id = R.id.text_container;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.text_representation_text_view;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root view must be a FrameLayout, otherwise this cast throws
                    // ClassCastException.
                    this.binding = new OverlayBinding((FrameLayout) view, dotView, linearLayout, textView);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override // app.moves.BaseMoveViewHolder
    public void bind(MoveListItem moveListItem) {
        Number number;
        MoveListItem.Entry entry = (MoveListItem.Entry) moveListItem;
        LinearLayout linearLayout = this.binding.layoutSharedAvatar;
        // The drawable stays null for unselected entries, so a highlight left over from a recycled
        // row is cleared.
        Drawable drawable = null;
        if (entry.selected) {
            Context context = this.binding.rootView.getContext();
            drawable = ContextCompat.getDrawable(context, R.drawable.background_corner_radius_4);
        }
        linearLayout.setBackground(drawable);
        // The tint is likewise reset to null for unselected entries rather than left from a
        // previous bind.
        this.binding.layoutSharedAvatar.setBackgroundTintList(entry.selected ? ContextCompat.getColorStateList(this.itemView.getContext(), R.color.play_move_history_background) : null);
        this.binding.textviewName.setText(entry.text);
        View view = this.binding.imageviewBgColor;
        checks.Preconditions.g(view, "viewBinding.moveClassificationDot");
        // The dot is GONE for UNCLASSIFIED and VISIBLE for every other classification.
        view.setVisibility(entry.classification != MoveClassification.UNCLASSIFIED ? View.VISIBLE : View.GONE);
        // Colour is picked by ordinal: 2 maps to the inaccuracy colour, 3 to mistake, 4 to
        // blunder, and any other ordinal to none.
        int ordinal = entry.classification.ordinal();
        if (ordinal == 2) {
            number = Integer.valueOf(R.color.analysis_inaccuracy);
        } else if (ordinal == 3) {
            number = Integer.valueOf(R.color.analysis_mistake);
        } else {
            number = ordinal != 4 ? null : Integer.valueOf(R.color.analysis_blunder);
        }
        // For ordinals without a colour, the dot keeps whatever tint it already had.
        if (number != null) {
            int colorRes = number.intValue();
            this.binding.imageviewBgColor.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.itemView.getContext(), colorRes)));
        }
        // The listener is replaced on each bind, so a click always reports the entry currently
        // shown.
        this.binding.rootView.setOnClickListener(v -> onMoveClick.invoke(entry));
    }
}
