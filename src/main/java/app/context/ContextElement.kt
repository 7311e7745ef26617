/*
 * Coroutine context element with no data, found in a context through its companion Key.
 */
package app.context

import kotlin.coroutines.CoroutineContext

class ContextElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContextElement>

    override val key: CoroutineContext.Key<*>
        get() = Key
}
