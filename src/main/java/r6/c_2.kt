package r6

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** ViewBindings.findChildViewById and LifecycleOwner.lifecycleScope under the names their callers use. */
object c_2 {
    @JvmStatic
    fun i(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = i(rootView, id)

    @JvmStatic
    fun l(owner: LifecycleOwner): Scope = Scope(owner.lifecycleScope)

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): Scope = l(owner)

    /** The owner's lifecycle scope: [i] launches a block in it, cancelled when the owner is destroyed. */
    class Scope(private val scope: CoroutineScope) {
        fun i(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    }
}
