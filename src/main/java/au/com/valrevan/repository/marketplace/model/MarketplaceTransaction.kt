/*
 * Holds one marketplace purchase as an immutable Serializable value: paid versus actual amount,
 * supplier, order reference, and optional account, gift-card and cashback bank details.
 */
package au.com.valrevan.repository.marketplace.model

import java.io.Serializable

/**
 * The details field defaults to null, so callers may leave it out.
 */
data class MarketplaceTransaction(
        val id: String,
        val type: String,
        val accountId: String?,
        val accountName: String?,
        val accountNumber: String?,
        val supplierName: String,
        val supplierCode: String,
        val productThumbnailUrl: String,
        val date: String,
        val orderRefNum: String,
        val giftCardUrl: String?,
        val paidValue: Double,
        val actualValue: Double,
        val isCashback: Boolean,
        val cashbackAccountName: String?,
        val cashbackAccountNumber: String?,
        val cashbackAccountBsb: String?,
        val archived: Boolean,
        val details: Details? = null

) : Serializable
