package app.webcontent

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.torsaren.application.webcontent.WebContentFragment

private val WebContentFragment.webView get() = viewBinding.viewGroup as WebView

/** Loads each url the view model publishes. */
class WebUrlObserver(private val fragment: WebContentFragment) : Observer<String> {
    override fun onChanged(value: String) = fragment.webView.loadUrl(value)
}

/** Shows the offline indicator while there is no connection. */
class WebVisibilityObserver(private val fragment: WebContentFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (fragment.viewBinding.view as View).visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** Shows the status text (premium prompt) in place of the page; null hides it. */
class WebTextObserver(private val fragment: WebContentFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.viewBinding.textView.text = value
        fragment.viewBinding.textView.visibility = if (value == null) View.GONE else View.VISIBLE
    }
}

/** Shows the progress indicator while a page loads. */
class WebProgressObserver(private val fragment: WebContentFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.viewBinding.progressIndicator.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** The back key goes back in the page's history while it has one. */
class WebBackKeyListener(private val fragment: WebContentFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val webView = fragment.webView
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) return false
        if (event.action == KeyEvent.ACTION_UP) webView.goBack()
        return true
    }
}
