package titles

import com.torsaren.sdk.board.Opening

/** An opening's subtitle: its ECO code and, when it has one, its variation. */
object OpeningTitles {
    @JvmStatic fun format(opening: Opening): String =
        if (opening.variation.isEmpty()) opening.eco else "${opening.eco} · ${opening.variation}"
}
