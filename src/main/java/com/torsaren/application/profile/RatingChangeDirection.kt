/*
 * Names the three directions a rating change can take.
 */
package com.torsaren.application.profile

enum class RatingChangeDirection {
    UP,
    DOWN,
    NONE
}
