/*
 * After sign-in, launches a forced user-info authorization in the app scope and at once posts a
 * navigation event with the default post-sign-in action. The launch does not suspend the caller,
 * so navigation is posted without waiting for authorization to finish.
 */
package profile.signin.nav

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.application.profile.sign_in.PostSignInAction
import extensions.app
import com.torsaren.sdk.model.TokenVerificationStrategy
import kotlinx.coroutines.launch

class PostSignInViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Private and mutable; navigation exposes it to observers only as read-only LiveData.
     */
    private val mutableNavigation = SingleObserverLiveData<Event<NavDirections>>()

    val navigation: LiveData<Event<NavDirections>>
        get() = mutableNavigation

    fun startPostSignIn() {
        app.appScope.launch { app.sdk.userManager.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO) }

        mutableNavigation.postEvent(
            PostSignInDirections(PostSignInAction.DEFAULT)
        )
    }
}
