/*
 * Holds the two URL settings read from remote config, and derives a default map from a sample
 * instance that RemoteConfigManager merges into the remote config defaults. The map's keys are the
 * JSON names, such as leaderboards_url and train_url.
 */
package com.torsaren.application.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class PersistentRemoteConfig(
    @Json(name = "leaderboards_url") val leaderboardsUrl: String,
    @Json(name = "train_url") val trainUrl: String
) {

    companion object {

        /**
         * Builds the map by serializing the sample instance with Moshi, then copying each JSON key
         * with its value turned into a string. The with block just returns that map.
         */
        val defaults = with(
            Moshi.Builder().build()
                .adapter(PersistentRemoteConfig::class.java)
                .let { moshiAdapter -> JSONObject(moshiAdapter.toJson(PersistentRemoteConfig(leaderboardsUrl = "", trainUrl = "https://new.app.example/native/train"))) }
                .let { json ->
                    json.keys()
                        .asSequence()
                        .fold(mutableMapOf<String, String>()) { initialMap, key ->
                            initialMap[key] = json.get(key).toString()
                            initialMap
                        }
                }
        ) { this }
    }
}
