package binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of a layout that is a single view (e.g. res/layout/tournaments_list_header.xml). */
public final class SimpleViewBinding implements ViewBinding {
    public final View root;
    public final int kind;

    public SimpleViewBinding(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
