package callbacks

import io.reactivex.functions.BiFunction

/** The app counts as active while a keep-alive notification is up or MainActivity is visible. */
object KeepAliveStateCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(keepAlive: Boolean, mainActivityVisible: Boolean) = keepAlive || mainActivityVisible
}
