/*
 * Loads app settings from Firebase Remote Config in one coroutine launched at construction and
 * publishes them through two flows. It sets a 12-hour minimum fetch interval, installs merged
 * defaults, and emits a PersistentRemoteConfig and a first DynamicRemoteConfig from the values
 * already active. Then it fetches and activates remote values and emits a second
 * DynamicRemoteConfig. Each Firebase task is awaited by suspending until it completes, and the
 * steps run strictly in that order so reads see the defaults.
 */
package com.torsaren.application.configuration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteConfigManager(coroutineScope: CoroutineScope) {

    /**
     * With a replay of 1 and DROP_OLDEST, emit never suspends, and a new collector receives only
     * the latest value. A collector that arrives before the first emission waits for it.
     */
    private val persistentConfigState = MutableSharedFlow<PersistentRemoteConfig>(
        1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val persistentConfigFlow: Flow<PersistentRemoteConfig> = persistentConfigState

    /**
     * This flow can receive two values per manager, one before the fetch and one after it.
     */
    private val dynamicConfigState = MutableSharedFlow<DynamicRemoteConfig>(
        1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val dynamicConfigFlow: Flow<DynamicRemoteConfig> = dynamicConfigState

    init {
        coroutineScope.launch {

            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
                .build()
            // The listener resumes on completion whether the task succeeded or failed, so a
            // failure here does not stop the later steps.
            suspendCoroutine<Unit> { continuation ->
                FirebaseRemoteConfig.getInstance()
                    .setConfigSettingsAsync(settings)
                    .addOnCompleteListener { continuation.resume(Unit) }
            }

            // Default values of the RemoteConfig object
            val dm = PersistentRemoteConfig.defaults + DynamicRemoteConfig.defaultValues
            suspendCoroutine<Unit> { continuation ->
                FirebaseRemoteConfig.getInstance()
                    .setDefaultsAsync(dm)
                    .addOnCompleteListener { continuation.resume(Unit) }
            }

            // This is read once, before the fetch, and is not emitted again after
            // fetchAndActivate.
            persistentConfigState.emit(
                PersistentRemoteConfig(
                    leaderboardsUrl = FirebaseRemoteConfig.getInstance().getString("leaderboards_url"),
                    trainUrl = FirebaseRemoteConfig.getInstance().getString("train_url")
                )
            )

            val mt: Type = Types
                .newParameterizedType(Map::class.java, String::class.java, AdUnit::class.java)
            val adConfigAdapter = Moshi.Builder().build().adapter<Map<String, AdUnit>>(mt)
            // Tries the active ad_config string, then the entry in
            // PersistentRemoteConfig.defaults, then the one in DynamicRemoteConfig.defaultValues.
            // An exception or a null result moves on to the next source. A missing key is passed
            // as the text null. If all three fail, the throw ends the coroutine before any
            // DynamicRemoteConfig is emitted.
            val adConfigDynamic = FirebaseRemoteConfig.getInstance().getString("ad_config").let { jsonAsString ->
                (try {
                    adConfigAdapter.fromJson(jsonAsString)
                } catch (ignore: Exception) {
                    null
                } ?: try {
                    adConfigAdapter.fromJson(PersistentRemoteConfig.defaults["ad_config"].toString())
                } catch (ignore: Exception) {
                    null
                }) ?: try {
                    adConfigAdapter.fromJson(DynamicRemoteConfig.defaultValues["ad_config"].toString())
                } catch (ignore: Exception) {
                    null
                }
                ?: throw RuntimeException("RemoteConfigManager: cannot parse defaults to map of ${AdUnit::class.java}")
            }
            // Emitting before the fetch gives collectors a configuration without waiting on the
            // network.
            buildDynamicConfig(adConfigDynamic)

            suspendCoroutine<Unit> { continuation ->
                FirebaseRemoteConfig.getInstance()
                    .fetchAndActivate()
                    .addOnCompleteListener { continuation.resume(Unit) }
            }

            // repeat with possibly new values
            val adConfigRemote = FirebaseRemoteConfig.getInstance().getString("ad_config").let { jsonAsString ->
                (try {
                    adConfigAdapter.fromJson(jsonAsString)
                } catch (ignore: Exception) {
                    null
                } ?: try {
                    adConfigAdapter.fromJson(PersistentRemoteConfig.defaults["ad_config"].toString())
                } catch (ignore: Exception) {
                    null
                }) ?: try {
                    adConfigAdapter.fromJson(DynamicRemoteConfig.defaultValues["ad_config"].toString())
                } catch (ignore: Exception) {
                    null
                }
                ?: throw RuntimeException("RemoteConfigManager: cannot parse defaults to map of ${AdUnit::class.java}")
            }
            // This replaces the replayed value, so later collectors see only the fetched
            // configuration.
            buildDynamicConfig(adConfigRemote)
        }
    }

    /**
     * Reads the remaining keys from FirebaseRemoteConfig on each call. Called before and after the
     * fetch, it reflects whichever values are active at that moment.
     */
    private suspend fun buildDynamicConfig(adConfigDynamic: Map<String, AdUnit>) {
        val analysisEnabledDynamic = FirebaseRemoteConfig.getInstance().getBoolean("analysis_enabled")
        val analysisForWatchingAdDynamic = FirebaseRemoteConfig.getInstance().getLong("analysis_for_watching_ad")
        val broadcastVideoPipEnabledDynamic = FirebaseRemoteConfig.getInstance().getBoolean("broadcast_video_pip_enabled")
        val mtRemoteOpenings: Type = Types.newParameterizedType(
            List::class.java,
            RemoteOpening::class.java
        )
        val remoteOpeningsJson = FirebaseRemoteConfig.getInstance().getString("openings_trainer_openings_list")
        val remoteOpeningsAdapter = Moshi.Builder().build().adapter<List<RemoteOpening>>(mtRemoteOpenings)
        // The openings list uses the same three-source fallback and throws if none of the sources
        // parses.
        val remoteOpeningsList = (try {
            remoteOpeningsAdapter.fromJson(remoteOpeningsJson)
        } catch (ignore: Exception) {
            null
        } ?: try {
            remoteOpeningsAdapter.fromJson(PersistentRemoteConfig.defaults["openings_trainer_openings_list"].toString())
        } catch (ignore: Exception) {
            null
        })
        ?: try {
            remoteOpeningsAdapter.fromJson(DynamicRemoteConfig.defaultValues["openings_trainer_openings_list"].toString())
        } catch (ignore: Exception) {
            null
        }
        ?: throw RuntimeException("${this::class.java.simpleName}: cannot parse defaults to list of ${RemoteOpening::class.java}")
        val useTestAdsDynamic = FirebaseRemoteConfig.getInstance().getBoolean("use_test_ads")

        val configDynamic = DynamicRemoteConfig(
            adConfigDynamic,
            analysisEnabledDynamic,
            analysisForWatchingAdDynamic,
            broadcastVideoPipEnabledDynamic,
            remoteOpeningsList.filter { it.toOpening() != null },
            useTestAdsDynamic
        )

        dynamicConfigState.emit(configDynamic)
    }
}
