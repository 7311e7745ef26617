/*
 * Runs one of six actions chosen by flag, casting target and argument to the types that action
 * needs. A flag that does not match the objects passed in fails with ClassCastException only when
 * run executes. Any flag other than 0 to 4, including a negative one, takes the else branch.
 */
package app.tasks

import android.util.Pair
import android.view.View
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.room.c_2
import app.board.animation.MoveInfoEvent
import b7.g_2
import com.torsaren.application.board.BoardView
import com.facebook.GraphRequest
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.m_2
import q6.q_2
import q6.r_2
import kotlin.jvm.internal.Ref

// Runs one of several captured actions; [flag] selects which one.
class DispatchTask(
        val target: Any?,
        val argument: Any?,
        val flag: Int
) : Runnable {
    override fun run() {
        when (flag) {
            0 -> {
                val value = target as FragmentStrictMode.b_2
                val t: Violation = argument as Violation
                value.b.a(t)
            }

            1 -> {
                val value = target as c_2
                val name = argument as String
                value.y.a(name, emptyList())
            }

            2 -> {
                val event = target as MoveInfoEvent
                val boardIndices = BoardView.BOARD_INDICES
                val last = argument as Ref.ObjectRef<*>
                // Only when the event is an undo does it set the view held in the Ref to
                // translationZ 1, which draws it above siblings with lower Z.
                if (event.undo)
                    with(last) {
                        val obj = this.element as View
                        obj.translationZ = 1f
                    }
            }

            3 -> {
                val result = target as ArrayList<Pair<Any?, Any?>>
                val dialog = argument as q_2

                // First hands each pair's second element to the callback in its first element, in
                // list order; only after all of them does it call b on each entry of dialog.B.
                for (callback in result)
                    (callback.first as GraphRequest.b_2).b(callback.second as r_2)

                for (urlFriendTagConnection in dialog.B) {
                    urlFriendTagConnection.b(dialog)
                }
            }

            4 -> {
                val result = target as String
                val id = argument as String
                // Passes the two strings with an empty float vararg.
                g_2.C.c(result, id, *FloatArray(0))
            }

            else -> {
                // Both target and argument must match the types cast here, or run throws before b
                // is called.
                val result = target as FetchedAppSettingsManager.a_2
                val t = argument as m_2
                val settingsManager = FetchedAppSettingsManager.a
                result.b(t)
            }
        }
    }
}
