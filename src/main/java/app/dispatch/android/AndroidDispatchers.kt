/*
 * Builds a main-thread dispatcher on an asynchronous handler for the main looper, and leaves it
 * null if building it throws. createHandler makes handlers for any looper, using reflection when
 * asynchronous delivery is requested.
 */
package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

object AndroidDispatchers
{

// попытка взять хэндлер из главного потока
    private val main: AndroidMainDispatcher? = try
    {
        HandlerContext(createHandler(Looper.getMainLooper(), true),null, false)
    } catch(e: Throwable) {
        null
    }

    // Asynchronous handlers come from createAsync on API 28+, else from the
    // (Looper, Callback, Boolean) constructor; otherwise a plain Handler is returned.
    @Suppress("PrivateApi")
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // createAsync is static, so it is invoked with a null receiver.
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    return Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                }
            }
        }
        return Handler(looper)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
