/*
 * Function object that renders a SimpleMove as its toString text.
 */
package com.torsaren.sdk.analysis

import com.torsaren.sdk.board.SimpleMove

internal object AllMovesToString : (SimpleMove) -> String {
    override fun invoke(uci: SimpleMove): String {
        return uci.toString()
    }
}
