package lifecycleutil

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.lifecycle.toLiveData as asLiveData
import io.reactivex.Observable

/** The coroutine scope of a lifecycle owner (a fragment's view). */
fun launchScope(owner: LifecycleOwner) = owner.lifecycleScope

/** The values an Rx stream emits, as LiveData. */
fun <T : Any> toLiveData(observable: Observable<T>): LiveData<T> = observable.asLiveData()
