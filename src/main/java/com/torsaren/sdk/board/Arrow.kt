package com.torsaren.sdk.board

/** An arrow drawn on the board from one square to another (engine line, hint). */
data class Arrow(@JvmField val from: Square, @JvmField val to: Square)
