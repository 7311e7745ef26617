package androidx.recyclerview.widget;

/** Holder of {@link e_2}, DiffUtil.ItemCallback under the names its subclasses use. */
public final class n_2 {
    private n_2() {
    }

    /** A {@link DiffUtil.ItemCallback}: {@code a} compares contents, {@code b} identity. */
    public abstract static class e_2<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }
    }
}
