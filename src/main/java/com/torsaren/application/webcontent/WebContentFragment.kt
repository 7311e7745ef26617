/*
 * Shows a web page for the WebContent section chosen in the navigation arguments, along with a
 * header title, an offline indicator, status text and a progress spinner. onCreateView inflates
 * the layout, finds each required child view and fails fast if one is absent, wires the WebView's
 * page start and finish callbacks into the view model, and subscribes observers to the view
 * model's url, network, status text and progress values. The view model is resolved lazily and
 * shared by the client callbacks, the observers and onResume. onDestroyView destroys the WebView
 * held by the binding.
 */
package com.torsaren.application.webcontent

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProgressIndicatorBinding
import com.torsaren.application.R
import com.torsaren.application.util.argsViewModels
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.isNightMode
import app.webcontent.WebBackKeyListener
import app.webcontent.WebContentFragmentArgs
import app.webcontent.WebProgressObserver
import app.webcontent.WebTextObserver
import app.webcontent.WebUrlObserver
import app.webcontent.WebVisibilityObserver

class WebContentFragment : Fragment() {

    /**
     * Nothing is created here; the view model only comes into being on the first getViewModel
     * call, from a client callback, the observer block or onResume.
     */
    private val viewModelLazy = argsViewModels<WebContentViewModel, WebContentFragmentArgs>()

    /**
     * Assigned in onCreateView and read in onDestroyView, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ProgressIndicatorBinding

    @SuppressLint("InflateParams", "SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Delegated, so the arguments are parsed from the fragment's arguments bundle on first
        // access, at the header.setText call.
        val arguments by navArgs<WebContentFragmentArgs>()

        // Inflated without a parent, so the root's layout params are not resolved against
        // container; this is why InflateParams is suppressed.
        val view = inflater.inflate(R.layout.fragment_web_content, null, false)

        // Look up the required child views of the inflated layout
        val comingSoonOrPremiumText =
            ViewBindings.findChildViewById<TextView>(view, R.id.coming_soon_or_premium_text_view)
                ?: throw missingView(view, R.id.coming_soon_or_premium_text_view)
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header_text_view)
            ?: throw missingView(view, R.id.header_text_view)
        val offlineIndicator = ViewBindings.findChildViewById<LinearLayout>(view, R.id.offline_indicator)
            ?: throw missingView(view, R.id.offline_indicator)
        val progressIndicator =
            ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
                ?: throw missingView(view, R.id.progress_indicator)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
            ?: throw missingView(view, R.id.web_view)

        // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
        viewBinding = ProgressIndicatorBinding(
            view as ConstraintLayout,
            comingSoonOrPremiumText,
            header,
            offlineIndicator,
            progressIndicator,
            webView,
            1
        )

        // For example, LEARN sets the header to R.string.menu_learn.
        header.setText(arguments.webContent.titleResId)

        val binding = viewBinding

        // JavaScript must stay enabled here, which is why SetJavaScriptEnabled is suppressed on
        // onCreateView.
        webView.settings.also {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
        }
        // Forwards each page start and finish to the view model, which drives the values observed
        // below.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                getViewModel().onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                getViewModel().onPageFinished()
            }
        }

        // Key events only reach the focused view, so the WebView requests focus right after the
        // listener is attached.
        WebBackKeyListener(this).also(webView::setOnKeyListener)
        webView.requestFocus()

        // A colour of 0 is fully transparent ARGB, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0)

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered again on the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val viewModel = getViewModel()
            with(viewModel) {
                url.observe(viewLifecycleOwner, WebUrlObserver(this@WebContentFragment))
                networkConnected.observe(viewLifecycleOwner, WebVisibilityObserver(this@WebContentFragment))
                statusText.observe(viewLifecycleOwner, WebTextObserver(this@WebContentFragment))
                progressIndicatorVisible.observe(viewLifecycleOwner, WebProgressObserver(this@WebContentFragment))
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        (viewBinding.viewGroup as WebView).destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a theme change made while paused still reaches the view model.
        getViewModel().onStart(resources.isNightMode())
    }

    private fun getViewModel() = viewModelLazy.value

    /**
     * getResourceName throws Resources.NotFoundException if the id is unknown, which replaces this
     * exception.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
