/*
 * The one-shot state belongs to each view model instance: pending starts true and is cleared
 * before the event is posted, so later calls on that instance never post again, while a new
 * instance posts once more.
 */
package app.openings.trainer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.ui.support.Event
import app.ui.support.postEvent
import app.ui.support.SingleObserverLiveData

/**
 * Posts a single `false` event the first time [markConsumed] is called.
 */
class SingleShotViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableEvents: SingleObserverLiveData<Event<Boolean>> = SingleObserverLiveData<Event<Boolean>>()

    val events: LiveData<Event<Boolean>> = mutableEvents
    private var pending: Boolean = true

    fun markConsumed() {
        if (pending) {
            pending = false
            mutableEvents.postEvent(false)
        }
    }
}
