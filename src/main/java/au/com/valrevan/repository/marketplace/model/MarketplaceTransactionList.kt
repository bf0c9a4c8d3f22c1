/*
 * Bundles transactions with their total purchase savings as a CachedResponse, stamping receipt
 * time at construction.
 */
package au.com.valrevan.repository.marketplace.model

import app.common.CachedResponse

/**
 * Transactions default to an empty list, never null.
 */
data class MarketplaceTransactionList(val transactions: List<MarketplaceTransaction> = ArrayList(),
                                      val totalPurchaseSavings: Double,
                                      override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
