/*
 * Models a puzzle record with rating, timing and attempt statistics. Keys without @Json use the
 * property name itself, such as "cheapo" or "rating". Only estimatedDifficulty and pgn are
 * nullable. Creating an instance also decodes the JSON text in puzzleString into puzzleData, using
 * a newly built Moshi.
 */
package com.torsaren.sdk.network.rest.model.puzzle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Decoding runs in the constructor, so malformed puzzle text makes construction itself throw. Text
 * that is the JSON literal null fails at the !! with a NullPointerException.
 */
@JsonClass(generateAdapter = true)
data class PuzzleModel(
        @Json(name = "puzzle") val puzzleString: String,
        @Json(name = "total_time") val totalTime: Double,
        val cheapo: Int,
        val task: String,
        val difficulty: Int,
        @Json(name = "user_rd") val userRd: Int,
        val patterns: List<String>,
        val rd: Double,
        val attempts: Int,
        @Json(name = "max_solution_time") val maxSolutionTime: Double,
        @Json(name = "estimated_difficulty") val estimatedDifficulty: Double?,
        @Json(name = "lowest_fail") val lowestFail: Double,
        @Json(name = "timed_rd") val timedRd: Double,
        @Json(name = "user_rating") val userRating: Int,
        @Json(name = "min_solution_time") val minSolutionTime: Double,
        @Json(name = "total_solution_time") val totalSolutionTime: Double,
        @Json(name = "highest_fail") val highestFail: Double,
        val successes: Int,
        @Json(name = "lowest_succ") val lowestSuccess: Double,
        val hidden: Int,
        @JvmField val id: String,
        @Json(name = "total_score") val totalScore: Double,
        @Json(name = "highest_succ") val highestSuccess: Double,
        @Json(name = "timed_rating") val timedRating: Double,
        val pgn: String?,
        val rating: Double
) {
    // The "puzzle" field holds the puzzle as a JSON string; parse it into PuzzleData
    @JvmField val puzzleData: PuzzleData = Moshi.Builder().build().adapter(PuzzleData::class.java).fromJson(puzzleString)!!
}
