/*
 * Binds the username and region text views of an account settings layout whose root is a
 * LinearLayout. The binding is built by inflate, or by bind on a view that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;

/** View binding of res/layout/settings_account.xml. */
public final class SettingsAccountBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView username;
    public final TextView region;

    private SettingsAccountBinding(LinearLayout root, TextView username, TextView region) {
        this.root = root;
        this.username = username;
        this.region = region;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate gives the root layout params for that parent. If attachToParent is
     * true, the parent must not be null, because addView is called on it.
     */
    public static SettingsAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_account, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsAccountBinding bind(View view) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new SettingsAccountBinding((LinearLayout) view, RequiredViews.find(view, R.id.username), RequiredViews.find(view, R.id.region));
    }
}
