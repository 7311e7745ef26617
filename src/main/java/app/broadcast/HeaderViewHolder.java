/*
 * Header row whose whole item view is a TextView; bind sets that text from the header's string
 * resource.
 */
package app.broadcast;

import android.view.View;
import android.widget.TextView;

import binding.SimpleViewBinding;

public final class HeaderViewHolder extends TournamentListViewHolder {
    public final SimpleViewBinding textBinding;

    public HeaderViewHolder(View view) {
        super(view);

        TextView textView = (TextView) view;

        SimpleViewBinding simpleViewBinding = new SimpleViewBinding(textView, 1);

        this.textBinding = simpleViewBinding;
    }

    @Override
    public void bind(ListItem item) {
        TextView textView = (TextView) textBinding.root;

        // Passing any item other than a ListItem.Header makes this cast throw.
        ListItem.Header header = (ListItem.Header) item;

        textView.setText(header.labelResId);
    }
}
