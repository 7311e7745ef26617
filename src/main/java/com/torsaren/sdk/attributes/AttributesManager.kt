/*
 * Keeps the user's settings in a state flow and syncs them with a remote user attribute stored
 * under a fixed system and key. Each change in the signed-in user's uuid or type cancels in-flight
 * work and reloads. updateUserSettings applies a change locally first, writes it remotely, then
 * reloads. The pendingOperation field records the one refresh or update in flight, and a task
 * resets it or rolls back only while it is still the recorded one.
 */
package com.torsaren.sdk.attributes

import api.ApiResult
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.network.rest.model.UserAttribute
import com.torsaren.sdk.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import settings.PendingOperation
import settings.SettingsState

class AttributesManager(
    private val scope: CoroutineScope,
    private val apiService: TokenUpdatingApiService,
    private val userManager: UserManager,
) {
    /**
     * Starts with pairRegisteredOnly false until a refresh succeeds; settings exposes it
     * read-only.
     */
    private val settingsState = MutableStateFlow(SettingsState(pairRegisteredOnly = false))

    val settings: StateFlow<SettingsState> = settingsState

    /**
     * Tasks compare their own job against this before clearing it, so it must be assigned before a
     * task's body runs.
     */
    internal var pendingOperation: PendingOperation = PendingOperation.Idle

    init {
        // distinctUntilChanged skips repeated emissions for the same uuid and type pair, while the
        // first emission still triggers a refresh at startup.
        scope.launch {
            userManager.stateFlow
                .map { it.user.uuid to it.user.type }
                .distinctUntilChanged()
                .collect {
                    cancelPendingTask()
                    internalRefresh()
                }
        }
    }

    /**
     * Only cancels the recorded job and leaves pendingOperation as it is; callers replace it
     * afterwards.
     */
    private fun cancelPendingTask() {
        when (val pendingOperation: PendingOperation = pendingOperation) {
            PendingOperation.Idle -> Unit
            is PendingOperation.Refreshing -> pendingOperation.job.cancel()
            is PendingOperation.Updating -> pendingOperation.task.cancel()
        }
    }

    internal fun internalRefresh() {
        // Started lazily so pendingOperation holds this job before the body runs; starting eagerly
        // could let the end-of-task check see an older operation.
        val task = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val userUuid = userManager.stateFlow.first().user.uuid
                val response = apiService.getUserAttribute(userUuid, "playzone1", "userSettings")
                // Any non-Success result keeps the current settings.
                if (response is ApiResult.Success) {
                    val values = response.value.values
                    // A missing key defaults to false; a non-Boolean value throws
                    // ClassCastException, which the catch swallows, leaving settings unchanged.
                    val pairRegisteredOnly = values.getOrDefault("pair-registered-only", false) as Boolean
                    settingsState.value = SettingsState(
                        pairRegisteredOnly = pairRegisteredOnly,
                    )
                }
            } catch (e: Throwable) {
                // NB: Ignore invalid userSettings
            }
            when (val pendingOperation = pendingOperation) {
                is PendingOperation.Refreshing -> {
                    // Only the refresh still recorded as pending resets to Idle; a newer operation
                    // started meanwhile stays in place.
                    if (pendingOperation.job == coroutineContext.job) {
                        this@AttributesManager.pendingOperation = PendingOperation.Idle
                    }
                }

                else -> Unit
            }
        }
        this.pendingOperation = PendingOperation.Refreshing(task)
        task.start()
    }

    suspend fun updateUserSettings(newSettings: SettingsState): Boolean {
        val previousSettings = settingsState.value
        // An unchanged value returns true with no network call and no cancellation.
        if (previousSettings == newSettings) {
            return true
        }

        cancelPendingTask()

        // Observers see the new settings before the remote write; the failure paths below roll
        // back to the recorded previous settings.
        settingsState.value = newSettings

        val task = scope.async(start = CoroutineStart.LAZY) {
            try {
                val userUuid = userManager.stateFlow.first().user.uuid
                val response = apiService.getUserAttribute(userUuid, "playzone1", "userSettings")
                // An Empty result returns false and rolls back the state applied above.
                when (response) {
                    is ApiResult.Success -> {
                        // Read-modify-write keeps any other keys in the stored attribute and only
                        // overwrites this one.
                        val values = response.value.values.toMutableMap()
                        values["pair-registered-only"] = newSettings.pairRegisteredOnly
                        apiService.updateUserAttribute(
                            uuId = userUuid,
                            system = "playzone1",
                            attributeKey = "userSettings",
                            userAttribute = response.value.copy(values = values),
                        )
                    }

                    is ApiResult.Failure -> {
                        // A failed read is handled by creating the attribute with only this key.
                        apiService.createUserAttribute(
                            uuId = userUuid,
                            system = "playzone1",
                            attributeKey = "userSettings",
                            userAttribute = UserAttribute(
                                values = mapOf(
                                    "pair-registered-only" to newSettings.pairRegisteredOnly,
                                ),
                            ),
                        )
                    }

                    is ApiResult.Empty -> {
                        val pendingOperation = pendingOperation
                        if (pendingOperation is PendingOperation.Updating && pendingOperation.task == coroutineContext.job) {
                            settingsState.value = pendingOperation.previousSettings
                            this@AttributesManager.pendingOperation = PendingOperation.Idle
                        }
                        return@async false
                    }
                }
                // The reload replaces pendingOperation with a Refreshing job, so this update no
                // longer counts as pending; true is returned whatever the update or create call
                // returned.
                internalRefresh()
                return@async true
            } catch (e: Throwable) {
                // Restore the previous settings if this is still the pending update
                val pendingOperation = pendingOperation
                if (pendingOperation is PendingOperation.Updating) {
                    if (pendingOperation.task == coroutineContext.job) {
                        settingsState.value = pendingOperation.previousSettings
                        this@AttributesManager.pendingOperation = PendingOperation.Idle
                    }
                }
            }

            return@async false
        }

        // While the earlier Updating record is still here, its previousSettings is kept, so after
        // A, then B pending, then C, the rollback target stays A rather than B.
        pendingOperation = PendingOperation.Updating(task, (pendingOperation as? PendingOperation.Updating)?.previousSettings ?: previousSettings)
        // Suspends the caller until the remote work finishes; false comes from an Empty read or a
        // thrown exception.
        return task.await()
    }
}
