/*
 * Models a puzzle as a sealed hierarchy of Unknown, Tactics and ChooseTheMove. Each subclass
 * passes its PuzzleModelType to the private base constructor.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class PuzzleModel private constructor(
    @Json(name = "_type") type: PuzzleModelType
) {

    object Unknown : PuzzleModel(PuzzleModelType.UNKNOWN)

    @JsonClass(generateAdapter = true)
    data class Tactics(
        @Json(name = "fen") val feedFen: FeedFen,
        val firstMove: String,
        val solution: List<String>
    ) : PuzzleModel(PuzzleModelType.TACTICS)

    @JsonClass(generateAdapter = true)
    data class ChooseTheMove(
        @Json(name = "fen") val feedFen: FeedFen,
        val answers: List<ChooseTheMoveAnswer>
    ) : PuzzleModel(PuzzleModelType.CHOOSE_THE_MOVE)
}
