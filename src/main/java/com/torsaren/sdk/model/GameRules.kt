/*
 * Game rule set: standard chess, or OTHER for anything else.
 */
package com.torsaren.sdk.model

enum class GameRules { STANDARD_CHESS, OTHER }
