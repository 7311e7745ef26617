/*
 * Draw offer status: none pending, one sent, or one received.
 */
package com.torsaren.sdk.game

enum class DrawOfferStatus {
    DRAW_OFFER_NONE,
    DRAW_OFFER_SENT,
    DRAW_OFFER_RECEIVED
}
