package app.core

import app.model.Optional
import io.reactivex.functions.BiFunction

object SwitchingFunction {
    /** Pairs whether the app is in the foreground with the current keep-alive notification. */
    @JvmField
    val pairForeground = BiFunction<Boolean, Optional<KeepAliveNotification>, Pair<Boolean, Optional<KeepAliveNotification>>> { foreground, notification ->
        foreground to notification
    }
}
