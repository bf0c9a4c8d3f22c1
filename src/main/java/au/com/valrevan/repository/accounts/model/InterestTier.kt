/*
 * Holds one interest tier: optional minimum and maximum bounds plus rate figures, each null unless
 * the caller supplies it.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse

/**
 * timeReceived defaults to the construction time in epoch milliseconds unless a value is passed.
 */
data class InterestTier(
    val tierValueMinimum: InterestTierRange? = null,
    val tierValueMaximum: InterestTierRange? = null,
    val markupMarkdown:Float?=null,
    val bonusRate:Float?=null,
    val referenceRate:Float?=null,
    val referenceRateCode: String? = null,
    val referenceRateDescription: String? = null,
    val rate: Float?=null,

    override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
