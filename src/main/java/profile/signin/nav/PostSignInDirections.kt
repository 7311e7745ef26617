package profile.signin.nav

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.profile.sign_in.PostSignInAction

/** Opens the create-account-or-sign-in screen, telling it where to go once the user is signed in. */
data class PostSignInDirections(val postSignInAction: PostSignInAction) : NavDirections {
    override val actionId: Int get() = R.id.create_account_or_sign_in_fragment
    override val arguments get() = bundleOf("postSignInAction" to postSignInAction)
}
