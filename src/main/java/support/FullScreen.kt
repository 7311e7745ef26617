package support

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Shows [view] over the whole window with the system bars hidden; true once it is shown. */
fun enterFullScreen(activity: Activity, view: View): Boolean {
    val decor = activity.window.decorView as ViewGroup
    decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    WindowCompat.getInsetsController(activity.window, decor).hide(WindowInsetsCompat.Type.systemBars())
    return true
}

/** Takes [view] off the window again and brings the system bars back. */
fun exitFullScreen(activity: Activity, view: View) {
    val decor = activity.window.decorView as ViewGroup
    decor.removeView(view)
    WindowCompat.getInsetsController(activity.window, decor).show(WindowInsetsCompat.Type.systemBars())
}
