// Stand-in for Google's RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript),
// which no registry here serves. Only blur, the one member the app calls: a box blur in plain Kotlin.
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {
    /** Returns a new bitmap: the input blurred with the given radius (1 to 25) in both directions. */
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val w = inputBitmap.width
        val h = inputBitmap.height
        var pixels = IntArray(w * h).also { inputBitmap.getPixels(it, 0, w, 0, 0, w, h) }
        for (horizontal in listOf(true, false)) {
            val out = IntArray(w * h)
            for (y in 0 until h) for (x in 0 until w) {
                val sums = IntArray(4)
                var n = 0
                for (d in -radius..radius) {
                    val xx = if (horizontal) x + d else x
                    val yy = if (horizontal) y else y + d
                    if (xx !in 0 until w || yy !in 0 until h) continue
                    val p = pixels[yy * w + xx]
                    for (c in 0..3) sums[c] += (p ushr (24 - 8 * c)) and 255
                    n++
                }
                out[y * w + x] = (0..3).fold(0) { acc, c -> acc or ((sums[c] / n) shl (24 - 8 * c)) }
            }
            pixels = out
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
