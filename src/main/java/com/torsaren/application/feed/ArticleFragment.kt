/*
 * Shows an article in a web view and routes the page's events and link taps to ArticleViewModel.
 * createContentView inflates the article layout, binds four child views by id, and sets up the web
 * view for JavaScript, DOM storage and full-screen content. Once the view lifecycle is started, it
 * subscribes observers to the view model's url, offline, online, events and uriEvent streams.
 * onStart then passes the night-mode flag to the view model, and onDestroyView destroys the web
 * view before the base teardown.
 */
package com.torsaren.application.feed

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torsaren.application.R
import com.torsaren.application.custom_views.FullScreenVideoWebView
import com.torsaren.application.util.argsNavGraphViewModels
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.FiveViews
import app.ui.binding.FragmentToolbarBinding
import app.ui.support.observeEvent
import app.navigation.GraphArticleArgs
import app.feed2.AnswerObserver
import app.feed2.LinkObserver
import app.feed2.LoadingObserver
import app.feed2.VideoUrlObserver
import app.feed2.WebViewObserver
import androidx.lifecycle.lifecycleScope
import support.enterFullScreen
import support.exitFullScreen
import androidx.viewbinding.ViewBindings.findChildViewById

class ArticleFragment : FeedContentBaseFragment() {

    /**
     * Also returned as viewModel further down, so the base class and this fragment work with the
     * same instance.
     */
    val articleViewModel: ArticleViewModel by argsNavGraphViewModels<ArticleViewModel, GraphArticleArgs>(R.id.graph_article)

    override val layoutId = R.id.article_fragment
    override val isCustomScrolling = true

    /**
     * Assigned only in createContentView. footerView and onDestroyView read it, so reading either
     * before the content view exists throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FiveViews

    @SuppressLint("SetJavaScriptEnabled")
    override fun createContentView(
        inflater: LayoutInflater,
        parentViewBinding: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the view returned below is this fragment's own inflated
        // layout.
        super.createContentView(inflater, parentViewBinding, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_article, null, false)
        // Views are bound by hand; the first one not found is reported.
        var missingId = R.id.footer
        // missingId moves ahead just before each lookup, so a null result leaves it naming that
        // view. For example, if footer and offline_indicator are found but progress_indicator is
        // not, the exception names progress_indicator.
        val footer = findChildViewById<FeedItemFooterView>(view, R.id.footer)
        if (footer != null) {
            missingId = R.id.offline_indicator
            val offlineIndicator = findChildViewById<LinearLayout>(view, R.id.offline_indicator)
            if (offlineIndicator != null) {
                missingId = R.id.progress_indicator
                val progressIndicator = findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
                if (progressIndicator != null) {
                    missingId = R.id.web_view
                    val webView = findChildViewById<FullScreenVideoWebView>(view, R.id.web_view)
                    if (webView != null) {
                        // The cast assumes the layout's root is a ConstraintLayout. Any other root
                        // type throws ClassCastException here.
                        viewBinding = FiveViews(view as ConstraintLayout, footer, offlineIndicator, progressIndicator, webView)
                        val settings = webView.settings
                        // These are the settings the SetJavaScriptEnabled suppression above
                        // covers.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // Full-screen requests from the web view are handed to the host activity.
                        // requireActivity throws if the fragment is detached when a callback
                        // arrives.
                        viewBinding.webView.fullScreenClient = object : FullScreenVideoWebView.FullScreenClient {
                            override fun hideCustomView(view: View) {
                                exitFullScreen(requireActivity(), view)
                            }

                            override fun showCustomView(view: View): Boolean {
                                return enterFullScreen(requireActivity(), view)
                            }
                        }
                        viewBinding.webView.webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // Paired with onPageStarted below, this tells the view model when
                                // each page load begins and ends.
                                articleViewModel.onPageFinished()
                            }

                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                                articleViewModel.onPageStarted()
                            }

                            // Links are resolved by the app instead of being loaded in the web view.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                // A null request returns false, which leaves the load to the web
                                // view.
                                val uri = request?.url ?: return false
                                articleViewModel.handleUri(feedViewModel::resolveDeepLink, uri)
                                // Returning true stops the web view from navigating. Every
                                // non-null request goes to handleUri with
                                // feedViewModel::resolveDeepLink as the resolver.
                                return true
                            }
                        }
                        viewBinding.webView.requestFocus()
                        // A transparent background lets whatever is behind the web view show
                        // through.
                        viewBinding.webView.setBackgroundColor(Color.TRANSPARENT)

                        // The subscriptions wait until the view lifecycle reaches STARTED. Because
                        // they are tied to viewLifecycleOwner, they end with the view, and a
                        // recreated view subscribes again.
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            articleViewModel.url.observe(viewLifecycleOwner, VideoUrlObserver(this@ArticleFragment))
                            articleViewModel.offline.observe(viewLifecycleOwner, WebViewObserver(this@ArticleFragment, 0))
                            articleViewModel.online.observe(viewLifecycleOwner, LoadingObserver(this@ArticleFragment, 0))
                            articleViewModel.events.observeEvent(viewLifecycleOwner, AnswerObserver(this@ArticleFragment, 0))
                            articleViewModel.uriEvent.observeEvent(viewLifecycleOwner, LinkObserver(this@ArticleFragment, 0))
                        }

                        return viewBinding.root
                    }
                }
            }
        }
        // This point is reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val footerView: FeedItemFooterView get() = viewBinding.footer

    override val viewModel: FeedContentBaseViewModel get() = articleViewModel

    /** The page loads once the theme is known: a dark theme gets the dark page. */
    override fun onStart() {
        super.onStart()
        // Only UI_MODE_NIGHT_YES counts as dark. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // pass false.
        articleViewModel.onStart(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
    }

    override fun onDestroyView() {
        // The web view is destroyed before the base teardown, while the binding still refers to
        // it.
        viewBinding.webView.destroy()
        super.onDestroyView()
    }
}
