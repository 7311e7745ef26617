/*
 * Rows of a move list: Index rows hold a number, and Entry rows hold a move's navigation index,
 * text, selection flag and classification.
 */
package app.moves

import com.torsaren.sdk.analysis.MoveClassification

sealed class MoveListItem {

    data class Index(
            @JvmField val value: Int
    ) : MoveListItem()

    data class Entry(
            @JvmField val navigationIndex: Int,
            @JvmField val text: String,
            @JvmField val selected: Boolean,
            @JvmField val classification: MoveClassification
    ) : MoveListItem()
}
