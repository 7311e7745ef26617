/*
 * Binds a search bar whose views are inflated straight into a parent: a cancel icon, a search icon
 * and the text field. inflate attaches the layout to the given parent and then binds that parent,
 * so the parent becomes root and the three children are looked up inside it by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/search_bar.xml (merged into its parent view). */
public final class SearchBarBinding implements ViewBinding {
    public final View root;
    public final ImageView iconCancel;
    public final ImageView iconSearch;
    public final EditText searchEditText;

    public SearchBarBinding(View root, ImageView iconCancel, ImageView iconSearch, EditText searchEditText) {
        this.root = root;
        this.iconCancel = iconCancel;
        this.iconSearch = iconSearch;
        this.searchEditText = searchEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate adds the views to parent, which is why bind is run on parent
        // rather than on the inflate result.
        inflater.inflate(R.layout.search_bar, parent);
        return bind(parent);
    }

    public static SearchBarBinding bind(View view) {
        // root is kept without a cast, so any view containing these three ids can be bound.
        return new SearchBarBinding(view,
                RequiredViews.find(view, R.id.icon_cancel),
                RequiredViews.find(view, R.id.icon_search),
                RequiredViews.find(view, R.id.search_edit_text));
    }
}
