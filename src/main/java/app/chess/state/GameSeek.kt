package app.chess.state

import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool

/**
 * All variants except SeekWithNames and SeekCancelled carry a pool, a color and the rated choice.
 */
sealed class GameSeek {
    class SeekPool(val pool: GamePool, val color: GameOptionsColor, val rated: Boolean) : GameSeek()
    class SeekWithNames(val name: String, val opponent: String) : GameSeek()
    class SeekWithColor(val pool: GamePool, val selectedColor: GameOptionsColor, val rated: Boolean,
                        val flag: Boolean) : GameSeek()
    /**
     * minRating and maxRating are stored as given; their order is not checked here.
     */
    class SeekWithRange(val pool: GamePool, val selectedColor: GameOptionsColor, val rated: Boolean,
                        val minRating: Int, val maxRating: Int) : GameSeek()
    class SeekCancelled(val reason: String) : GameSeek()
}
