/*
 * Pairs each colour choice with a stored key and an icon drawable, and resourceId repeats iconRes.
 * The three companion lookups all use the same name-based valueOf, so an unmatched
 * GameOptionsColor throws IllegalArgumentException.
 */
package colors

import com.torsaren.application.R
import com.torsaren.sdk.model.GameOptionsColor

/** A colour choice's stored key and icon. */
enum class ColorCodec(@JvmField val key: String, @JvmField val iconRes: Int) {
    WHITE("white", R.drawable.icon_color_white),
    BLACK("black", R.drawable.icon_color_black),
    RANDOM("random", R.drawable.icon_color_random);

    @JvmField
    val resourceId = iconRes

    companion object {
        @JvmStatic
        fun encode(color: GameOptionsColor) = valueOf(color.name)

        @JvmStatic
        fun fromColor(color: GameOptionsColor) = encode(color)

        @JvmStatic
        fun toColorResource(color: GameOptionsColor) = encode(color)
    }
}
