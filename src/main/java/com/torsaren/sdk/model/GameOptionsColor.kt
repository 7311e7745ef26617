/*
 * Color choice for a new game: white, black or random.
 */
package com.torsaren.sdk.model

enum class GameOptionsColor { WHITE, BLACK, RANDOM }
