/*
 * Singleton no-argument function whose invoke does nothing, usable as an empty callback.
 */
package com.galsavik.ds.compose.card.promoCard

internal object HorizontalPromoCardEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
