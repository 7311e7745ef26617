/*
 * Shows the opponent search screen. It inflates the layout, wires a vertical list of users and
 * sends each nickname edit to SearchOpponentViewModel. Results return through LiveData observers
 * into the adapter. Clicks on a user come back as events on the adapter's opponentsSource and go
 * to OpponentEventObserver, together with a game-options view model scoped to the
 * graph_game_options back-stack entry. onCreateView must run before onViewCreated, which reads the
 * lateinit binding, and onStart triggers the search.
 */
package com.torsaren.application.play.game_options.search_opponent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScreenVariantBinding
import com.torsaren.application.R
import com.torsaren.application.util.argsViewModels
import extensions.focusKeyboard
import app.billing.navigateBack
import gameoptions.GameOptionsViewModel
import search.NicknameEventObserver
import search.OpponentEventObserver
import search.SearchOpponentFragmentArgs
import app.search.SearchOpponentViewModel
import search.UsersObserver
import app.ui.support.observeEvent

class SearchOpponentFragment : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ScreenVariantBinding

    /**
     * Created lazily through argsViewModels on first access, typed with this fragment's navigation
     * arguments class.
     */
    private val viewModel: SearchOpponentViewModel by argsViewModels<SearchOpponentViewModel, SearchOpponentFragmentArgs>()

    /**
     * Passed to navigateBack when the back button is pressed.
     */
    val fragmentId: Int = R.id.search_opponent_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Lazy, so the back-stack lookup happens only when the game-options view model is first
        // requested. getBackStackEntry throws if graph_game_options is not on the back stack.
        val gameOptionsStateEntry by lazy {
            findNavController().getBackStackEntry(R.id.graph_game_options)
        }
        // Returns a Lazy, not an instance. The view model lives in the graph entry's store, so it
        // is shared by anything scoped to that entry and outlives this fragment.
        val gameOptionsViewModel = createViewModelLazy(
            GameOptionsViewModel::class,
            storeProducer = { gameOptionsStateEntry.viewModelStore },
            factoryProducer = { gameOptionsStateEntry.defaultViewModelProviderFactory }
        )

        val poolType = viewModel.poolType

        val adapter = SearchOpponentAdapter(poolType)

        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view.
        val inflatedView = inflater.inflate(R.layout.fragment_search_opponent, null, false)
        val backButton = inflatedView.findViewById<ImageButton>(R.id.back_button)
            ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.back_button))
        val clearButton = inflatedView.findViewById<ImageButton>(R.id.clear_button)
            ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.clear_button))
        val nicknameEditText = inflatedView.findViewById<EditText>(R.id.nickname_edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.nickname_edit_text))
        val opponentsRecyclerView = inflatedView.findViewById<RecyclerView>(R.id.opponents_recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.opponents_recycler_view))
        val separator = inflatedView.findViewById<View>(R.id.separator)
            ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.separator))
        val toolbar = inflatedView.findViewById<LinearLayout>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.toolbar))

        // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
        viewBinding = ScreenVariantBinding(
            inflatedView as ConstraintLayout,
            backButton,
            clearButton,
            nicknameEditText,
            opponentsRecyclerView,
            separator,
            toolbar,
            // binding variant of this layout
            1
        )

        opponentsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        opponentsRecyclerView.adapter = adapter

        backButton.setOnClickListener { navigateBack(fragmentId) }
        // Clearing the text fires afterTextChanged, so the view model also receives an empty
        // nickname; focus then returns to the field.
        clearButton.setOnClickListener { nicknameEditText.setText(null); nicknameEditText.requestFocus() }

        nicknameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit reaches the view model, one call per keystroke. A null Editable is
                // forwarded as null.
                viewModel.submitNickname(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The block runs once the view lifecycle reaches STARTED and only registers observers.
        // Because they are bound to viewLifecycleOwner, they stop with the view and are registered
        // again for each new view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.users.observe(viewLifecycleOwner, UsersObserver(adapter))
            viewModel.nicknameEvents.observeEvent(viewLifecycleOwner, NicknameEventObserver(this@SearchOpponentFragment))
            // The game-options view model is handed over as an unresolved Lazy.
            adapter.opponentsSource.observeEvent(viewLifecycleOwner, OpponentEventObserver(this@SearchOpponentFragment, gameOptionsViewModel))
        }
        return inflatedView
    }

    /**
     * This runs on every start, including when returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            // Runs after onCreateView has returned, so viewBinding is already set.
            nicknameEditText.focusKeyboard()
        }
    }
}
