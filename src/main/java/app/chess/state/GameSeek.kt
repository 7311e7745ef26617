package app.chess.state

import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool

/** What an online game pairs through: OnlineGame turns it into the pairing requests. */
sealed class GameSeek {
    /** Join the pool; [flag] plays an engine opponent at once instead of waiting for a human. */
    class SeekWithColor(@JvmField val pool: GamePool, @JvmField val selectedColor: GameOptionsColor, @JvmField val rated: Boolean, @JvmField val flag: Boolean) : GameSeek()
    /** An open challenge. */
    class SeekPool(@JvmField val pool: GamePool, @JvmField val color: GameOptionsColor, @JvmField val rated: Boolean) : GameSeek()
    /** An open challenge limited to a rating range. */
    class SeekWithRange(@JvmField val pool: GamePool, @JvmField val selectedColor: GameOptionsColor, @JvmField val rated: Boolean, @JvmField val minRating: Int, @JvmField val maxRating: Int) : GameSeek()
    /** Wait for (or accept) the challenge with this id. */
    class SeekCancelled(@JvmField val reason: String) : GameSeek()
    /** Join the running session [name] against [opponent]. */
    class SeekWithNames(@JvmField val name: String, @JvmField val opponent: String) : GameSeek()
}
