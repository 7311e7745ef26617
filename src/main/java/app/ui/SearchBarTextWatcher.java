/*
 * Watches a SearchBar's text: after each change it shows or hides the cancel icon and passes the
 * new text to the bar's onTextChanged callback, if set; the before and during hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import com.torsaren.application.custom_views.SearchBar;

public final class SearchBarTextWatcher implements TextWatcher {
    public final SearchBar searchBar;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i10) {
    }

    public SearchBarTextWatcher(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i10) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CharSequence text;
        // A null Editable counts as no text: the icon hides and the callback receives null.
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }
        // The cancel icon is shown only while there is text to clear.
        View iconCancel = (ImageView) this.searchBar.viewBinding.iconCancel;
        iconCancel.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
        // The callback is read from the bar on each change, so a replaced callback takes effect at
        // once.
        Function1 onTextChanged = this.searchBar.getOnTextChanged();
        if (onTextChanged != null) {
            onTextChanged.invoke(text);
        }
    }
}
