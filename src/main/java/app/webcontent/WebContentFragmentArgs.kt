/*
 * Carries the one WebContent argument of the web page screen. fromBundle reads the serializable
 * stored under "web_content" and throws IllegalArgumentException when that entry is absent or
 * null.
 */
package app.webcontent

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torsaren.application.webcontent.WebContent

/** Arguments of the web page screen: which page it shows. */
data class WebContentFragmentArgs(val webContent: WebContent) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebContentFragmentArgs(requireNotNull(bundle.getSerializable("web_content") as WebContent?) {
            "Required argument \"web_content\" is missing and does not have an android:defaultValue"
        })
    }
}
