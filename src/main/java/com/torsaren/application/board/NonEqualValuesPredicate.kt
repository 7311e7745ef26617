/*
 * True when the arguments are different references, even if equal in value.
 */
package com.torsaren.application.board

internal object NonEqualValuesPredicate : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean = p1 !== p2
}
