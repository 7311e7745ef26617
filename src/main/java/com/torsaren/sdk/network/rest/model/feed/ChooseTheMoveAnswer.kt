/*
 * Holds one answer choice: a move, its text, and a correctness flag that defaults to false.
 */
package com.torsaren.sdk.network.rest.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChooseTheMoveAnswer(
        val isCorrect: Boolean = false,
        val move: String,
        val text: String
)
