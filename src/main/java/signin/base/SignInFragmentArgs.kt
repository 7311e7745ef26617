package signin.base

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torsaren.application.profile.sign_in.PostSignInAction

/** Arguments of the sign-in screen: where to go once signed in (DEFAULT when the key is missing). */
data class SignInFragmentArgs(val postSignInAction: PostSignInAction = PostSignInAction.DEFAULT) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignInFragmentArgs(
            if (bundle.containsKey("postSignInAction")) requireNotNull(bundle.getSerializable("postSignInAction") as PostSignInAction?) {
                "Argument \"postSignInAction\" is marked as non-null but was passed a null value."
            } else PostSignInAction.DEFAULT)
    }
}
