package app.signout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.sdk.model.TokenVerificationStrategy
import extensions.app
import kotlinx.coroutines.launch

/** Signing out on this device only; the user then goes on as a new guest. */
class SignOutViewModel(application: Application) : AndroidViewModel(application) {
    private val navigationEvents = SingleObserverLiveData<Event<Boolean>>()
    /** One event once signed out: the sheet closes. */
    val navigation: LiveData<Event<Boolean>> = navigationEvents

    fun signOut() {
        app.sdk.userManager.signOut()
        // Authorizing after sign-out creates the guest account; offline it is left to the next authorization.
        app.appScope.launch { runCatching { app.sdk.userManager.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID) } }
        navigationEvents.postEvent(true)
    }
}
