/*
 * Compares two lists by reference, true only for the same instance.
 */
package com.torsaren.application.board

internal object MovesListIdentityPredicate : (ArrayList<*>, ArrayList<*>) -> Boolean {
    override fun invoke(v1: ArrayList<*>, v2: ArrayList<*>): Boolean = v1 === v2
}
