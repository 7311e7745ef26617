package flow.drop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DropFlow<T>(
    private val upstream: Flow<T>,
    private val count: Int
) : Flow<T> {
    /**
     * The counter is local, so each collection skips afresh; a count of zero or less forwards
     * everything.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Values are skipped until count of them has been seen, the rest is forwarded
        var skipped = 0

        upstream.collect { value ->
            if (skipped >= count) collector.emit(value) else ++skipped
        }
    }
}
