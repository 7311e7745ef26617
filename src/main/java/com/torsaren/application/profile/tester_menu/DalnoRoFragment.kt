/*
 * Builds the tester menu screen: createContentView inflates the layout, looks up every required
 * view (throwing if one is absent), wraps them in a binding, and wires checkboxes, spinners,
 * long-clicks and crash buttons to listener objects or the view model. Spinner lists come from the
 * view model, and a selection is passed back only when the item has the expected type. Once the
 * view lifecycle reaches STARTED, the view model's LiveData values are observed by observer
 * objects that share the same binding. Tearing down the view calls the view model's
 * applyWebViewDebugging.
 */
package com.torsaren.application.profile.tester_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentToolbarBinding
import app.ui.binding.DalnoRoBinding as TesterMenuBinding
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import com.torsaren.sdk.model.SdkConfiguration
import com.google.android.material.checkbox.MaterialCheckBox
import dalnoro.listeners.CheckListener
import dalnoro.listeners.CheckObserver
import dalnoro.listeners.CodeLongClickListener
import dalnoro.listeners.ConfigSpinnerObserver
import dalnoro.listeners.DetailLongClickListener
import dalnoro.listeners.FlagListener
import dalnoro.listeners.FlagObserver
import dalnoro.listeners.LabelObserver
import dalnoro.listeners.OptionObserver
import dalnoro.listeners.PipModeObserver
import dalnoro.listeners.SpinnerSelectionListener
import dalnoro.listeners.SummaryObserver
import dalnoro.listeners.SwitchListener
import dalnoro.listeners.ToggleListener
import dalnoro.listeners.ToggleObserver
import dalnoro.listeners.ValueObserver
import dalnoro.listeners.ViewBindingLongClickListener

class DalnoRoFragment : BaseToolbarFragment() {
    override val layoutResId = R.id.tester_menu_fragment

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes; public, so
     * any code handed this fragment can reach it.
     */
    val viewModel by viewModels<DalnoRoViewModel>()

    companion object {
        const val placeholderIndex = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super on every view teardown, so the view model applies its web-view
        // debugging setting whenever the menu's view goes away.
        viewModel.applyWebViewDebugging()
    }

    /**
     * Sets the title on the parent toolbar binding and returns the inflated root; the root is also
     * what the binding wraps.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        bundle: Bundle?
    ): View {
        // Inflate
        val view = inflater.inflate(R.layout.fragment_tester_menu, null, false)

        // Fails like a generated view binding when a required view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup falls back to missingView, which throws a NullPointerException naming the
        // resource, so a layout missing any of these IDs fails here at creation rather than on
        // first use.
        val envContainer = view.findViewById<LinearLayout>(R.id.env_container) ?: missingView(R.id.env_container)
        val envSpinner = view.findViewById<Spinner>(R.id.env_spinner) ?: missingView(R.id.env_spinner)
        val fcmTokenBarrier = view.findViewById<Barrier>(R.id.fcm_token_barrier) ?: missingView(R.id.fcm_token_barrier)
        val fcmTokenLabelTextView = view.findViewById<TextView>(R.id.fcm_token_label_text_view) ?: missingView(R.id.fcm_token_label_text_view)
        val fcmTokenTextView = view.findViewById<TextView>(R.id.fcm_token_text_view) ?: missingView(R.id.fcm_token_text_view)
        val firebaseInstallationIdBarrier = view.findViewById<Barrier>(R.id.firebase_installation_id_barrier) ?: missingView(R.id.firebase_installation_id_barrier)
        val firebaseInstallationIdLabelTextView = view.findViewById<TextView>(R.id.firebase_installation_id_label_text_view) ?: missingView(R.id.firebase_installation_id_label_text_view)
        val firebaseInstallationIdTextView = view.findViewById<TextView>(R.id.firebase_installation_id_text_view) ?: missingView(R.id.firebase_installation_id_text_view)
        val forceBotCheckbox = view.findViewById<MaterialCheckBox>(R.id.force_bot_checkbox) ?: missingView(R.id.force_bot_checkbox)
        val forceCrashButton = view.findViewById<Button>(R.id.force_crash_button) ?: missingView(R.id.force_crash_button)
        val forceNativeCrashButton = view.findViewById<Button>(R.id.force_native_crash_button) ?: missingView(R.id.force_native_crash_button)
        val openingsTrainerQuickTestingCheckbox = view.findViewById<MaterialCheckBox>(R.id.openings_trainer_quick_testing_checkbox) ?: missingView(R.id.openings_trainer_quick_testing_checkbox)
        val pipContainer = view.findViewById<LinearLayout>(R.id.pip_container) ?: missingView(R.id.pip_container)
        val pipSpinner = view.findViewById<Spinner>(R.id.pip_spinner) ?: missingView(R.id.pip_spinner)
        val puzzlesSolutionCheckbox = view.findViewById<MaterialCheckBox>(R.id.puzzles_solution_checkbox) ?: missingView(R.id.puzzles_solution_checkbox)
        val userIdBarrier = view.findViewById<Barrier>(R.id.user_id_barrier) ?: missingView(R.id.user_id_barrier)
        val userIdLabelTextView = view.findViewById<TextView>(R.id.user_id_label_text_view) ?: missingView(R.id.user_id_label_text_view)
        val userIdTextView = view.findViewById<TextView>(R.id.user_id_text_view) ?: missingView(R.id.user_id_text_view)
        val webviewDebuggingCheckbox = view.findViewById<MaterialCheckBox>(R.id.webview_debugging_checkbox) ?: missingView(R.id.webview_debugging_checkbox)
        // Built by hand, so the arguments must stay in the constructor's order; the cast also
        // requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        val binding = TesterMenuBinding(
            view as ConstraintLayout,
            envContainer, envSpinner, fcmTokenBarrier, fcmTokenLabelTextView, fcmTokenTextView,
            firebaseInstallationIdBarrier, firebaseInstallationIdLabelTextView, firebaseInstallationIdTextView,
            forceBotCheckbox, forceCrashButton, forceNativeCrashButton, openingsTrainerQuickTestingCheckbox,
            pipContainer, pipSpinner, puzzlesSolutionCheckbox, userIdBarrier, userIdLabelTextView,
            userIdTextView, webviewDebuggingCheckbox)

        // Listeners
        parentViewBinding.title.text = "Tester menu"
        // Each checkbox gets its own listener class, all given this fragment rather than the
        // binding.
        forceBotCheckbox.setOnCheckedChangeListener(SwitchListener(this@DalnoRoFragment))
        webviewDebuggingCheckbox.setOnCheckedChangeListener(ToggleListener(this@DalnoRoFragment))
        puzzlesSolutionCheckbox.setOnCheckedChangeListener(CheckListener(this@DalnoRoFragment))
        openingsTrainerQuickTestingCheckbox.setOnCheckedChangeListener(FlagListener(this@DalnoRoFragment))
        // ArrayAdapter shows each item through its toString, so the dropdown text comes from the
        // SdkConfiguration objects themselves.
        envSpinner.adapter = ArrayAdapter(
            this@DalnoRoFragment.requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            this@DalnoRoFragment.viewModel.getSdkConfigurations()
        )
        // The safe cast turns any item that is not an SdkConfiguration into null, and a null
        // selection is ignored instead of being passed on.
        envSpinner.onItemSelectedListener =
            SpinnerSelectionListener { item ->
                val configuration: SdkConfiguration? = item as? SdkConfiguration
                if (configuration != null) {
                    this@DalnoRoFragment.viewModel.setSdkConfiguration(
                        configuration
                    )
                }
            }
        // Filled from the view model's list of PipModeOverride values, which the listener below
        // expects back.
        pipSpinner.adapter = ArrayAdapter(
            this@DalnoRoFragment.requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            this@DalnoRoFragment.viewModel.getPipModeOverrides()
        )
        // Same pattern as the environment spinner: a non-PipModeOverride item casts to null and is
        // dropped.
        pipSpinner.onItemSelectedListener =
            SpinnerSelectionListener { item ->
                val override: PipModeOverride? = item as? PipModeOverride
                if (override != null) {
                    this@DalnoRoFragment.viewModel.setPipModeOverride(
                        override
                    )
                }
            }
        // The three long-click listeners all receive both this fragment and the binding, so they
        // can read the views and reach the fragment.
        userIdTextView.setOnLongClickListener(ViewBindingLongClickListener(this@DalnoRoFragment, binding))
        firebaseInstallationIdTextView.setOnLongClickListener(DetailLongClickListener(this@DalnoRoFragment, binding))
        fcmTokenTextView.setOnLongClickListener(CodeLongClickListener(this@DalnoRoFragment, binding))
        // The crash buttons use lambdas that call the view model directly, unlike the listener
        // classes above.
        forceCrashButton.setOnClickListener { viewModel.forceCrash() }
        forceNativeCrashButton.setOnClickListener { viewModel.forceCrash() }

        // Coroutine
        this@DalnoRoFragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Livedata
            this@DalnoRoFragment.viewModel.getForceOnlineBot().observe(this@DalnoRoFragment.viewLifecycleOwner, CheckObserver(binding))
            this@DalnoRoFragment.viewModel.getWebViewDebugging().observe(this@DalnoRoFragment.viewLifecycleOwner, FlagObserver(binding))
            this@DalnoRoFragment.viewModel.getShowPuzzlesSolution().observe(this@DalnoRoFragment.viewLifecycleOwner, ToggleObserver(binding))
            // The two spinner observers also receive the fragment, unlike the other observers,
            // which take only the binding.
            this@DalnoRoFragment.viewModel.getSdkConfiguration().observe(this@DalnoRoFragment.viewLifecycleOwner, ConfigSpinnerObserver(binding, this@DalnoRoFragment))
            this@DalnoRoFragment.viewModel.getPipModeOverride().observe(this@DalnoRoFragment.viewLifecycleOwner, PipModeObserver(binding, this@DalnoRoFragment))
            this@DalnoRoFragment.viewModel.getUserId().observe(this@DalnoRoFragment.viewLifecycleOwner, LabelObserver(binding))
            this@DalnoRoFragment.viewModel.getFirebaseInstallationId().observe(this@DalnoRoFragment.viewLifecycleOwner, ValueObserver(binding))
            this@DalnoRoFragment.viewModel.getFcmToken().observe(this@DalnoRoFragment.viewLifecycleOwner, SummaryObserver(binding))
            // Observed with the binding like the others; its value is rendered through
            // VisibilityObserver.
            this@DalnoRoFragment.viewModel.getReadyToShowLive().observe(this@DalnoRoFragment.viewLifecycleOwner, VisibilityObserver(binding))
            this@DalnoRoFragment.viewModel.getOpeningsTrainerQuickTesting().observe(this@DalnoRoFragment.viewLifecycleOwner, OptionObserver(binding))
        }

        // Return
        return view
    }
}
