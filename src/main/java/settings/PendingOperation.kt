package settings

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/** What AttributesManager is doing: nothing, reloading the settings, or writing new ones (with the settings to restore on failure). */
sealed class PendingOperation {
    object Idle : PendingOperation()
    class Refreshing(val job: Job) : PendingOperation()
    class Updating(val task: Deferred<Boolean>, val previousSettings: SettingsState) : PendingOperation()
}
