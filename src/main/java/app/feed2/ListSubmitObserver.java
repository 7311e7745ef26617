/*
 * Hands each emitted comments list to CommentsAdapter.submitList, so the adapter redraws its rows
 * from the new list.
 */
package app.feed2;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListSubmitObserver implements Observer {
    public final CommentsAdapter adapter;

    public ListSubmitObserver(CommentsAdapter commentsAdapter) {
        this.adapter = commentsAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        CommentsAdapter commentsAdapter = this.adapter;
        List list = (List) obj;
        commentsAdapter.submitList(list);
    }
}
