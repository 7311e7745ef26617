@file:JvmName("UserNames")

package users

import android.content.Context
import app.model.User
import com.torsaren.application.R
import com.torsaren.application.util.LocaleUtils
import com.torsaren.sdk.model.GamePoolType
import com.torsaren.sdk.model.UserType

/** The flag drawable of the user's country, or null when none is known. */
fun User.countryLocaleId(): Int? = LocaleUtils.getFlagResourceId(country)

/** Both guest kinds show the localized guest label instead of their own name. */
fun User.displayName(context: Context): String =
    if (type == UserType.HUMAN_GUEST || type == UserType.HUMAN_GUEST_LOCAL) context.getString(R.string.profile_guest_user) else name

/** The rating in the given pool; 0 when the user has none there. */
fun User.eloForPool(type: GamePoolType): Int = eloTypes[type.value]?.rating ?: 0

/** The rating when the user has exactly one, else 0. */
fun User.singleEloOrZero(): Int = eloTypes.values.singleOrNull()?.rating ?: 0

@JvmName("countryLocaleIdOf")
fun countryLocaleId(user: User): Int? = user.countryLocaleId()

@JvmName("displayNameOf")
fun displayName(user: User, context: Context): String = user.displayName(context)
