package app.feed2

sealed class DeepLinkState {
    object Initial : DeepLinkState()

    /**
     * pendingInvalidate is carried separately by each of the three Inactive states.
     */
    data class IdleInactive(val pendingInvalidate: Boolean) : DeepLinkState()

    data class ProcessingDeepLinkInactive(val pendingInvalidate: Boolean) : DeepLinkState()

    data class ShowingDeepLinkInactive(val pendingInvalidate: Boolean) : DeepLinkState()

    object Finished : DeepLinkState()

    object Cleared : DeepLinkState()
}
