/*
 * RecyclerView row holder for one opening entry. The constructor finds five required child views
 * (description, primary icon, secondary icon, name and separator) and wraps them with the root
 * view in an OpeningItemBinding. The click callback is stored unchanged. If any child is missing,
 * construction stops with a NullPointerException that carries the missing view's resource name.
 */
package app.openings.trainer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;
import com.torsaren.sdk.board.Opening;

import kotlin.jvm.functions.Function1;
import app.ui.binding.OpeningItemBinding;
import kotlin.Unit;

public final class OpeningViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE;
    public final OpeningItemBinding binding;
    public final Function1<Opening, Unit> onOpeningClick;

    static {
        ITEM_TYPE = 0;
    }

    public OpeningViewHolder(View view, Function1<? super Opening, Unit> clickCallback) {
        super(view);
        // The cast is unchecked, but a function that accepts a supertype of Opening can still be
        // called with an Opening.
        this.onOpeningClick = (Function1<Opening, Unit>) clickCallback;
        // i is set to each id just before its lookup, so the exception below names the first child
        // not found. For example, if icon_secondary is absent, i holds R.id.icon_secondary when
        // the nested checks fall through.
        int i = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (textView != null) {
            i = R.id.icon_primary;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_primary);
            if (imageView != null) {
                i = R.id.icon_secondary;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_secondary);
                if (imageView2 != null) {
                    i = R.id.name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView2 != null) {
                        i = R.id.separator;
                        View separator = ViewBindings.findChildViewById(view, R.id.separator);
                        if (separator != null) {
                            // The root is cast to ConstraintLayout, so the item layout's root must
                            // be one. The return skips the throw that follows.
                            this.binding = new OpeningItemBinding((ConstraintLayout) view, textView, imageView, imageView2, textView2, separator);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
