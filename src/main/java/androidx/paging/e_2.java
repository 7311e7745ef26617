package androidx.paging;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** {@link PagingDataAdapter} with the constructor and short member name its subclasses and callers use. */
public abstract class e_2<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {
    /** A null dispatcher stands for the default one (main, resp. default); mask is not read. */
    public e_2(DiffUtil.ItemCallback<T> diffCallback, CoroutineDispatcher mainDispatcher,
            CoroutineDispatcher workerDispatcher, int mask) {
        super(diffCallback, mainDispatcher != null ? mainDispatcher : Dispatchers.getMain(),
                workerDispatcher != null ? workerDispatcher : Dispatchers.getDefault());
    }

    /** Shows pagingData, loading while lifecycle is at least started. */
    public final void y(Lifecycle lifecycle, PagingData<T> pagingData) {
        submitData(lifecycle, pagingData);
    }
}
