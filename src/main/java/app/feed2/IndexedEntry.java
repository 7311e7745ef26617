package app.feed2;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-state row of a paged list: a progress spinner shown while its pages load. The index tells
 * the lists apart (0 feed, 1 my games) and is fixed at construction.
 */
public final class IndexedEntry extends LoadStateAdapter<RecyclerView.ViewHolder> {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        ProgressBar spinner = new ProgressBar(parent.getContext());
        spinner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(spinner) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
    }
}
