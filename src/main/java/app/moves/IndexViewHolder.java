package app.moves;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.paging.ConflatedEventBus;

import com.torsaren.application.R;

public final class IndexViewHolder extends BaseMoveViewHolder {
    public final ConflatedEventBus indexBinding;

    /**
     * Throws, naming index_text_view, when that view is absent. bind shows the index followed by a
     * dot, so 12 becomes "12.".
     */
    public IndexViewHolder(View view) {
        super(view);
        TextView textView = (TextView) r6.c_2.i(view, R.id_2.index_text_view);
        if (textView != null) {
            this.indexBinding = new ConflatedEventBus((FrameLayout) view, textView, 3);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id_2.index_text_view)));
    }

    @Override // app.moves.BaseMoveViewHolder
    public void bind(MoveListItem moveListItem) {
        ((TextView) this.indexBinding.A).setText(((MoveListItem.Index) moveListItem).value + ".");
    }
}
