/*
 * Event loop base that counts its uses and runs tasks from a ring buffer it creates on first
 * enqueue. Each use is added with incrementUseCount and removed with decrementUseCount. Once a
 * non-unconfined use has been seen, the count falling to zero calls shutdown. processNextTask
 * removes and runs the head task.
 */
package app.coroutines

import app.coroutines.g0_2

abstract class EventLoop : kotlinx.coroutines.a_2() {
    var useCount = 0L
    var isShutdown = false

    companion object {
        const val NO_FLAGS = 0
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        // The flag is set by any non-unconfined use and is never cleared here.
        if (!unconfined) isShutdown = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (isShutdown) shutdown()
    }

    /**
     * Unconfined uses are counted in the upper 32 bits of [useCount], all others in the lower ones.
     */
    fun useCountDelta(unconfined: Boolean): Long {
        return if (unconfined) (1L shl 32) else 1L
    }

    fun isUseCountSaturated(): Boolean {
        // This is true once an unconfined use is counted, because the upper bits then hold at
        // least 1 shl 32.
        return useCount >= useCountDelta(unconfined = true)
    }

    open fun shutdown() {
    }

    var queue: qi.a_2<g0_2<*>>? = null

    open val nextTime: Long
        get() {
            // Reading nextTime runs one queued task. It returns 0 if a task ran, and
            // Long.MAX_VALUE if none did.
            if (!processNextTask()) return Long.MAX_VALUE
            return 0
        }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.b
        // Takes the first element of the ring buffer, if any.
        val task: g0_2<*>? = if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            // The mask wraps the index, which needs a power-of-two size; with 16 slots, head 15
            // becomes 0.
            queue.b = (head + 1) and (elements.size - 1)
            element as g0_2<*>
        } else {
            null
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun enqueue(task: g0_2<*>) {
        val queue = queue ?: qi.a_2<g0_2<*>>().also { this.queue = it }
        // Appends to the ring buffer and doubles it once the tail reaches the head.
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        val newTail = (tail + 1) and (elements.size - 1)
        queue.c = newTail
        val head = queue.b
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any?>(size shl 1)
            // Slots from head to the end go first, then 0 to head, keeping order. With size 4 and
            // head 2, the old slots 2, 3, 0, 1 land at 0 to 3 and the tail becomes 4.
            elements.copyInto(newElements, startIndex = head)
            elements.copyInto(newElements, size - head, 0, head)
            queue.a = newElements
            queue.b = 0
            queue.c = size
        }
    }
}
