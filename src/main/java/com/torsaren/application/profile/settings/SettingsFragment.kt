/*
 * Shows the profile settings screen inside the toolbar fragment, binding its rows to
 * SettingsViewModel state and turning row clicks into ViewModel calls. createContentView inflates
 * the content, resolves every row into a SettingsFragmentBinding and sets the toolbar title. It
 * then registers LiveData observers that drive each row's text, visibility, enabled state and
 * checked state. Clicks and the checkbox callback go to the ViewModel, which answers through its
 * navigation stream, and the fragment passes each emitted direction to the NavController. All
 * observers use viewLifecycleOwner, so they are dropped when the view is destroyed and registered
 * afresh for a new view.
 */
package com.torsaren.application.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.SettingsFragmentBinding
import app.ui.support.observeEvent
import androidx.viewbinding.ViewBindings

class SettingsFragment : BaseToolbarFragment() {
    override val layoutResId = R.id.settings_fragment

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        // The viewModels delegate is lazy and scoped to this fragment, so the instance is created
        // on first access in the observers or click handlers and survives configuration changes.
        val viewModel: SettingsViewModel by viewModels()
        // Inflated without a parent, so root layout attributes that depend on a parent are not
        // applied here; the root must be a LinearLayout for the cast below.
        val v = inflater.inflate(R.layout.fragment_settings, null, false)
        val accountSeparator = ViewBindings.findChildViewById<View>(v, R.id.account_separator)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.account_separator))
        val buttonAccount =
            ViewBindings.findChildViewById<SettingsButtonTwoLine>(v, R.id.button_account)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.button_account))
        val buttonGameSettings =
            ViewBindings.findChildViewById<SettingsButtonTwoLine>(v, R.id.button_game_settings)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.button_game_settings))
        val buttonTheme =
            ViewBindings.findChildViewById<SettingsButtonTwoLine>(v, R.id.button_theme)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.button_theme))
        val buttonUpgradeAccount =
            ViewBindings.findChildViewById<SettingsButtonTwoLine>(v, R.id.button_upgrade_account)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.button_upgrade_account))
        val checkboxPairOnlyWithRegisteredUsers =
            ViewBindings.findChildViewById<SettingsCheckboxTwoLine>(v, R.id.checkbox_pair_only_with_registered_users)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.checkbox_pair_only_with_registered_users))
        val labelOnlineGame = ViewBindings.findChildViewById<TextView>(v, R.id.label_online_game)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.label_online_game))
        val upgradeAccountSeparator = ViewBindings.findChildViewById<View>(v, R.id.upgrade_account_separator)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.upgrade_account_separator))
        // Every lookup above throws if its id is absent, so each row the observers and click
        // handlers touch is known to exist by this point.
        val viewBinding = SettingsFragmentBinding(
            v as LinearLayout,
            accountSeparator,
            buttonAccount,
            buttonGameSettings,
            buttonTheme,
            buttonUpgradeAccount,
            checkboxPairOnlyWithRegisteredUsers,
            labelOnlineGame,
            upgradeAccountSeparator
        )
        parentViewBinding.title.setText(R.string.profile_settings)
        // Observers are registered only once the view lifecycle reaches STARTED. LiveData then
        // delivers any current value straight away, so rows take their state on the first start
        // rather than during creation.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.displayName.observe(viewLifecycleOwner) { displayName ->
                viewBinding.buttonAccount.setDescription(displayName)
            }
            viewModel.themeName.observe(viewLifecycleOwner) { themeName ->
                viewBinding.buttonTheme.setDescription(themeName)
            }
            // This flag controls whether the checkbox can be used, not whether it is checked;
            // false dims and locks it through SettingsCheckboxTwoLine.setEnabled.
            viewModel.pairOnlyWithRegisteredUsers.observe(viewLifecycleOwner) { enabled ->
                viewBinding.checkboxPairOnlyWithRegisteredUsers.isEnabled = enabled
            }
            // The upgrade row and its separator are shown together only while the option requires
            // premium.
            viewModel.pairOnlyWithRegisteredUsersNeedsPremium.observe(viewLifecycleOwner) { needsPremium ->
                val visibility = if (needsPremium) View.VISIBLE else View.GONE
                viewBinding.buttonUpgradeAccount.visibility = visibility
                viewBinding.upgradeAccountSeparator.visibility = visibility
            }
            // When this changes the switch's state, the switch's listener fires and reports the
            // value back to onPairOnlyWithRegisteredUsersCheckboxSelectionChanged.
            viewModel.pairOnlyWithRegisteredUsersSelected.observe(viewLifecycleOwner) { selected ->
                viewBinding.checkboxPairOnlyWithRegisteredUsers.setChecked(selected)
            }
            // A registered user sees the account row and its separator; a guest sees neither.
            viewModel.signedInAsRegularUser.observe(viewLifecycleOwner) { visible ->
                val visibility = if (visible) View.VISIBLE else View.GONE
                viewBinding.buttonAccount.visibility = visibility
                viewBinding.accountSeparator.visibility = visibility
            }
            // When offline, both the online-game heading and the checkbox under it are hidden.
            viewModel.isOnline.observe(viewLifecycleOwner) { online ->
                val visibility = if (online) View.VISIBLE else View.GONE
                viewBinding.labelOnlineGame.visibility = visibility
                viewBinding.checkboxPairOnlyWithRegisteredUsers.visibility = visibility
            }
            // The ViewModel chooses each destination, and the fragment only performs the
            // navigation.
            viewModel.navigation.observeEvent(viewLifecycleOwner) { direction ->
                this@SettingsFragment.findNavController().navigate(direction)
            }
        }
        // These handlers only notify the ViewModel; any screen change comes back through the
        // navigation observer.
        buttonAccount.setOnClickListener {
            viewModel.openAccount()
        }
        buttonTheme.setOnClickListener {
            viewModel.openThemeSettings()
        }
        buttonGameSettings.setOnClickListener {
            viewModel.openGameSettings()
        }
        buttonUpgradeAccount.setOnClickListener {
            viewModel.openSubscribe()
        }
        // Switch toggles and row clicks on the checkbox both reach the ViewModel through this
        // callback. It is assigned before the view starts, so it is already in place when the
        // observers first push a checked state.
        checkboxPairOnlyWithRegisteredUsers.onCheckedChanged =
            viewModel::onPairOnlyWithRegisteredUsersCheckboxSelectionChanged

        return viewBinding.root
    }
}
