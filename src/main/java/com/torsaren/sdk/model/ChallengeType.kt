package com.torsaren.sdk.model

/**
 * ChallengeDao stores the first three by ordinal (0, 1, 2): keep their order. PRIVATE names the
 * private challenges screen in deep-link handling and is never stored.
 */
enum class ChallengeType { RECEIVED_OPEN, RECEIVED_PRIVATE, SENT_PRIVATE, PRIVATE }
