package app.moves

import com.torsaren.sdk.analysis.MoveClassification

/**
 * Sealed, so an exhaustive when over items must handle both Index and Entry.
 */
sealed class MoveListItem {

    data class Index(
            val value: Int
    ) : MoveListItem()

    data class Entry(
            val navigationIndex: Int,
            val text: String,
            val selected: Boolean,
            val classification: MoveClassification
    ) : MoveListItem()
}
