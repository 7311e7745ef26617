/*
 * Gives typed access to the settings screen's views, whose layout root is a LinearLayout. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates the
 * layout, attaches it only when asked and hands the new view to bind, which casts it to
 * LinearLayout and looks up each child by id. The buttons, separators and checkbox are then
 * reached through public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.torsaren.application.R;
import com.torsaren.application.databinding.RequiredViews;
import com.torsaren.application.profile.settings.SettingsButtonTwoLine;
import com.torsaren.application.profile.settings.SettingsCheckboxTwoLine;

/** View binding of res/layout/fragment_settings.xml. */
public final class SettingsFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final View accountSeparator;
    public final SettingsButtonTwoLine buttonAccount;
    public final SettingsButtonTwoLine buttonGameSettings;
    /**
     * buttonPairing has no constructor parameter of its own; it always refers to the same view as
     * buttonTheme.
     */
    public final SettingsButtonTwoLine buttonTheme, buttonPairing;
    public final SettingsButtonTwoLine buttonUpgradeAccount;
    public final SettingsCheckboxTwoLine checkboxPairOnlyWithRegisteredUsers;
    public final TextView labelOnlineGame;
    public final View upgradeAccountSeparator;

    public SettingsFragmentBinding(LinearLayout root, View accountSeparator, SettingsButtonTwoLine buttonAccount, SettingsButtonTwoLine buttonGameSettings, SettingsButtonTwoLine buttonTheme, SettingsButtonTwoLine buttonUpgradeAccount, SettingsCheckboxTwoLine checkboxPairOnlyWithRegisteredUsers, TextView labelOnlineGame, View upgradeAccountSeparator) {
        this.root = root;
        this.accountSeparator = accountSeparator;
        this.buttonAccount = buttonAccount;
        this.buttonGameSettings = buttonGameSettings;
        this.buttonTheme = this.buttonPairing = buttonTheme;
        this.buttonUpgradeAccount = buttonUpgradeAccount;
        this.checkboxPairOnlyWithRegisteredUsers = checkboxPairOnlyWithRegisteredUsers;
        this.labelOnlineGame = labelOnlineGame;
        this.upgradeAccountSeparator = upgradeAccountSeparator;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build layout params for the new
        // root, so passing the real parent matters even when attachment is deferred.
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        // When attachToParent is true, parent must be non-null or this call fails.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsFragmentBinding bind(View view) {
        // view must be the layout's LinearLayout root; a view of any other type makes this cast
        // throw ClassCastException.
        return new SettingsFragmentBinding((LinearLayout) view,
                RequiredViews.find(view, R.id.account_separator),
                RequiredViews.find(view, R.id.button_account),
                RequiredViews.find(view, R.id.button_game_settings),
                RequiredViews.find(view, R.id.button_theme),
                RequiredViews.find(view, R.id.button_upgrade_account),
                RequiredViews.find(view, R.id.checkbox_pair_only_with_registered_users),
                RequiredViews.find(view, R.id.label_online_game),
                RequiredViews.find(view, R.id.upgrade_account_separator));
    }
}
