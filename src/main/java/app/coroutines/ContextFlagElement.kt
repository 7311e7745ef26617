/*
 * Coroutine context element holding one mutable boolean flag, found in a context through its
 * companion Key.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ContextFlagElement : AbstractCoroutineContextElement(Key) {
    var flag: Boolean = false

    companion object Key : CoroutineContext.Key<ContextFlagElement>
}
