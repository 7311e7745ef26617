/*
 * Shows the private challenges screen. It has a toolbar button that starts a friend challenge and
 * a tabbed ViewPager2 whose pages come from PrivateChallengesPagerAdapter. The selected page is
 * sent to the view model as the list type, and the view model's update and navigation events drive
 * the pager and the nav controller. A destination-changed listener is registered when the content
 * view is created and removed when the view is destroyed, so registrations do not pile up when the
 * view is recreated.
 */
package com.torsaren.application.play.challenges.closed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.challenges2.ChallengeViewModel
import app.challenges2.DestinationChangedListener
import app.challenges2.PrivateChallengesPagerAdapter
import app.challenges2.ViewPagerPageObserver
import app.ui.support.observeEvent
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment
import app.ui.binding.FragmentToolbarBinding
import com.google.android.material.tabs.TabLayoutMediator
import pagerbinding.ChallengesPagerBinding as PrivateChallengesBinding

class PrivateChallengesFragment : BaseToolbarFragment() {

    override val layoutResId = R.id.private_challenges_fragment

    lateinit var viewBinding: PrivateChallengesBinding
    val viewModel by viewModels<ChallengeViewModel>()

    private val backStackListener = DestinationChangedListener(this)

    override fun onDestroyView() {
        // Undoes the registration made in createContentView, so a recreated view does not add a
        // second listener.
        findNavController().removeOnDestinationChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        // Header content
        val toolbarButtonBinding = com.google.android.material.button.MaterialButton(requireContext())
        toolbarButtonBinding.apply {
            id = R.id.toolbar_button_new_challenge
            setText(R.string.private_challenges_new_challenge)
            setOnClickListener { viewModel.challengeFriend() }
        }
        // The button goes into the parent toolbar's container, so a new one is built each time the
        // content view is created.
        parentViewBinding.toolbarButtons.addView(toolbarButtonBinding)

        // View Pager
        val pagerAdapter = PrivateChallengesPagerAdapter(this)

        // Content
        viewBinding = PrivateChallengesBinding.inflate(inflater).apply {
            viewPager.adapter = pagerAdapter
            // Keeps up to two pages on each side of the current one alive, so switching tabs does
            // not rebuild their pages.
            viewPager.offscreenPageLimit = 2

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Only report page changes while this fragment is the current destination
                    val destination = findNavController().currentDestination
                    // Compares the current destination with layoutResId, so selections made while
                    // another destination is shown are not sent to the view model.
                    if (destination?.id == layoutResId) {
                        viewModel.selectListType(position)
                    }
                }
            })

            // Titles and ids are looked up by page position, so tabTitles and tabIds need an entry
            // for every page the adapter reports.
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(pagerAdapter.tabTitles[position]); tab.id = pagerAdapter.tabIds[position] }.attach()

            this@PrivateChallengesFragment.viewBinding = this
        }.also {
            // Listeners
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // launchWhenStarted delays registering both observers until the view lifecycle
                // reaches STARTED, and binding them to viewLifecycleOwner stops them along with
                // the view.
                viewModel.updates.observeEvent(viewLifecycleOwner, ViewPagerPageObserver(this@PrivateChallengesFragment))

                // Each navigation event is passed straight to the nav controller as the navigation
                // target.
                viewModel.navigation.observeEvent(viewLifecycleOwner, Observer { findNavController().navigate(it) })
            }
        }

        // Navigation accordingly
        findNavController().addOnDestinationChangedListener(backStackListener)

        return viewBinding.root
    }
}
