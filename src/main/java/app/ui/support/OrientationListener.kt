package app.ui.support

import android.content.Context
import android.view.OrientationEventListener
import android.view.View

/** While enabled, lays the full-screen video [view] out again whenever the device turns. */
class OrientationListener(context: Context) {
    @JvmField var view: View? = null
    @JvmField val orientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            view?.requestLayout()
        }
    }
}
