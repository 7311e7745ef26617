/*
 * Orders full snapshots and partial patches, each carrying a sequence number, before forwarding
 * them to a listener. A full update sets the baseline sequence number and is delivered first.
 * Buffered patches that follow it without a gap are then replayed in order. Partial updates that
 * arrive before any full update, or while one is awaited, are buffered by sequence number. Any gap
 * sets the need for a full update again, so after a mismatch only a later full update resumes
 * delivery to the listener.
 */
package com.torsaren.sdk.broadcast

class Updater<FullUpdateType, PartialUpdateType>(private val listener: UpdateListener<FullUpdateType, PartialUpdateType>) {

    interface UpdateListener<FullUpdateType, PartialUpdateType> {

        fun onFullUpdate(update: FullUpdateType)

        fun onPartialUpdate(update: PartialUpdateType)
    }

    enum class UpdateResult {
        IGNORED,
        SEQUENCE_NUMBER_MISMATCH,
        SUCCESS
    }

    /**
     * Patches held back until the next full update, keyed by sequence number; a later patch with
     * the same number replaces the earlier one.
     */
    private val pendingPatches = HashMap<Int, PartialUpdateType>()
    private var lastSequenceNum: Int? = null
    /**
     * Starts true so that patches arriving before the first full update are buffered rather than
     * applied.
     */
    private var needsFullUpdate = true

    fun applyFullUpdate(update: FullUpdateType, sequenceNumber: Int): UpdateResult {

        this.lastSequenceNum = sequenceNumber
        this.listener.onFullUpdate(update)

        // Example: a full update at 5 with pending keys {3, 6, 7, 9} drops 3 as already covered by
        // the snapshot, leaving [6, 7, 9].
        val pending = this.pendingPatches.entries
                .sortedBy { entry -> entry.key }
                .dropWhile { entry -> entry.key <= sequenceNumber }

        this.pendingPatches.clear()

        if (pending.isEmpty()) {
            this.needsFullUpdate = false
            return UpdateResult.SUCCESS
        }

        val first = pending.first().key

        if (first > sequenceNumber + 1) {
            this.needsFullUpdate = true
            return UpdateResult.SEQUENCE_NUMBER_MISMATCH
        }

        //keep only incremental updates
        var expectedSequenceNum = sequenceNumber
        // Continuing the example with base 5, this takes 6 and 7 and stops at 9, so the sizes
        // differ and the result is a mismatch after 6 and 7 are applied.
        val incremental = pending.takeWhile { (key, _) -> key == ++expectedSequenceNum }

        //pending patches are only applied directly while no full update is awaited
        this.needsFullUpdate = false
        incremental.forEach { (seqNum, update) -> this.applyPartialUpdate(update, seqNum) }

        return if (incremental.size != pending.size) {
            this.needsFullUpdate = true
            UpdateResult.SEQUENCE_NUMBER_MISMATCH
        } else {
            this.needsFullUpdate = false
            UpdateResult.SUCCESS
        }
    }

    fun applyPartialUpdate(update: PartialUpdateType, sequenceNumber: Int): UpdateResult {

        if (this.needsFullUpdate || this.lastSequenceNum == null) {
            //ignore; we're currently applying or waiting for a full update
            this.pendingPatches[sequenceNumber] = update

            return UpdateResult.IGNORED
        }

        // Any number other than the next one, including a duplicate or an older one, is rejected
        // and forces a full update.
        if (sequenceNumber != this.lastSequenceNum!!.plus(1)) {
            this.needsFullUpdate = true
            return UpdateResult.SEQUENCE_NUMBER_MISMATCH
        }

        this.lastSequenceNum = sequenceNumber
        this.listener.onPartialUpdate(update)

        this.needsFullUpdate = false
        return UpdateResult.SUCCESS
    }
}
