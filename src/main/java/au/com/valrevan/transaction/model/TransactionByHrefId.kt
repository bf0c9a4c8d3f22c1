/*
 * Caches an href-to-transaction id mapping, timestamped at creation by default.
 */
package au.com.valrevan.transaction.model

import app.common.CachedResponse

data class TransactionByHrefId(
    val hrefId: String,
    val transactionId: String,
    override var timeReceived: Long = System.currentTimeMillis()
) : CachedResponse()
