package com.torsaren.application.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import app.ui.FullScreenChromeClient
import app.ui.support.OrientationListener
import app.ui.ScrollRunnable

/**
 * A web view whose embedded videos can go full screen: the page's custom view is handed to
 * [fullScreenClient], and on leaving full screen the page returns to where it was scrolled.
 */
class FullScreenVideoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr) {

    interface FullScreenClient {
        fun hideCustomView(view: View)
        fun showCustomView(view: View): Boolean
    }

    var fullScreenClient: FullScreenClient? = null
    @JvmField var customView: View? = null
    @JvmField var customViewScrollY = 0
    @JvmField val orientationListener = OrientationListener(context)

    init {
        webChromeClient = FullScreenChromeClient(this)
    }

    /** Hands the full-screen view back to the client; with [restoreScroll] the page scrolls back. */
    fun exitFullScreen(restoreScroll: Boolean) {
        val view = customView ?: return
        customView = null
        orientationListener.orientationEventListener.disable()
        orientationListener.view = null
        fullScreenClient?.hideCustomView(view)
        if (restoreScroll) post(ScrollRunnable(this, customViewScrollY))
    }
}
