/*
 * Defines the three commands a countdown animation can receive.
 */
package com.torsaren.application.play.puzzles

enum class AnimateCountdownEvent {
    PLAY, PAUSE, RESUME
}
