/*
 * Lets an observer learn whether trigger is being called for the first time in this view model's
 * lifetime, delivered through event LiveData.
 */
package app.gameend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent

class OneShotViewModel(application: Application) : AndroidViewModel(application) {

    private var firstLaunch = true

    private val mutableEvents = SingleObserverLiveData<Event<Boolean>>()
    val events: LiveData<Event<Boolean>> = mutableEvents

    // Posts true on the first call only, false afterwards.
    fun trigger() {
        mutableEvents.postEvent(firstLaunch)
        // Cleared only after posting, so the first post carries true.
        firstLaunch = false
    }
}
