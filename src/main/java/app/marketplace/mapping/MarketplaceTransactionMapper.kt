/*
 * Validates one marketplace transaction DTO and converts it to the repository model. The entity
 * type must be purchase or redemption. isPurchaseType then picks, for the id, date, paid value and
 * actual value, either the order's purchase fields or its redemption fields. Required fields that
 * are null raise MessageWalletException through nullException. Optional account, recipient and
 * gift card fields pass through as null.
 */
package app.marketplace.mapping

import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction
import app.common.toHttps
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionDto
import marketplace.isPurchaseType
import teldalia.MessageWalletException
import java.util.Locale

class MarketplaceTransactionMapper {

	@Throws(MessageWalletException::class)
	fun toTransaction(dto: MarketplaceTransactionDto): MarketplaceTransaction {
		// If the entity or its type is missing, this throws before any other field is read.
		val transType = dto.entity?.type ?: throw  MessageWalletException("productCode can not be null")
		// Matching is exact and case-sensitive, so a type such as "Purchase" is rejected.
		val allowedTransTypes = arrayOf("purchase", "redemption")
		if (!allowedTransTypes.contains(transType)) {
			throw MessageWalletException("Invalid value for type -> $transType")
		}

		// For a redemption, paidValue takes redeemedPoints and actualValue takes redeemedValue.
		// archived defaults to false. A missing thumbnail becomes an empty string, while a present
		// one goes through toHttps. isCashback is true only when rewardType, lowercased, equals
		// cash.
		return MarketplaceTransaction(
				id = (if (transType.isPurchaseType()) dto.order?.purchaseId else dto.order?.redemptionId)
						?: throw nullException("id"),
				type = transType,
				date = (if (transType.isPurchaseType()) dto.order?.purchaseDate else dto.order?.redemptionDate)
						?: throw nullException("date"),
				paidValue = (if (transType.isPurchaseType()) dto.order?.purchaseValue else dto.order?.redeemedPoints)
						?: throw nullException("purchaseValue or redeemedPoints"),
				actualValue = (if (transType.isPurchaseType()) dto.order?.productValue else dto.order?.redeemedValue)
						?: throw nullException("productValue or redeemedValue"),
				archived = dto.order?.archive ?: false,
				accountId = dto.entity?.accountId,
				accountName = dto.entity?.accountName,
				accountNumber = dto.entity?.accountNumber,
				supplierName = dto.order?.supplierName ?: throw nullException("supplierName"),
				supplierCode = dto.order?.supplierCode ?: throw nullException("supplierCode"),
				productThumbnailUrl = dto.item?.thumbnailUrl?.let { it.toHttps() } ?: "",
				orderRefNum = dto.order?.orderRefNum ?: throw nullException("orderRefNum"),
				giftCardUrl = dto.recipient?.url,
				isCashback = dto.item?.rewardType?.lowercase(Locale.getDefault()) == "cash",
				cashbackAccountName = dto.recipient?.accountName,
				cashbackAccountNumber = dto.recipient?.accountNumber,
				cashbackAccountBsb = dto.recipient?.bsb
		)
	}

	/**
	 * Returns the exception rather than throwing it, so each call site writes throw
	 * nullException(...) after the elvis operator.
	 */
	private fun nullException(field: String): MessageWalletException {
		return MessageWalletException("$field cannot be null")
	}

}
