/*
 * Row holder that shows a move number followed by a dot, read from a MoveListItem.Index.
 */
package app.moves;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.torsaren.application.R;

public final class IndexViewHolder extends BaseMoveViewHolder {
    public final TextView indexBinding;

    public IndexViewHolder(View view) {
        super(view);
        // If the child view is absent, construction fails at once with an exception naming the
        // missing id's resource name.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.index_text_view);
        if (textView != null) {
            this.indexBinding = textView;
            return;
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.index_text_view));
    }

    @Override // app.moves.BaseMoveViewHolder
    public void bind(MoveListItem moveListItem) {
        // The cast means only Index items may be bound here; for example, value 3 displays as
        // "3.".
        this.indexBinding.setText(((MoveListItem.Index) moveListItem).value + ".");
    }
}
