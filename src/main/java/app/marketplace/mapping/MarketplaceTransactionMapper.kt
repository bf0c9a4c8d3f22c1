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
		val transType = dto.entity?.type ?: throw  MessageWalletException("productCode can not be null")
		// Only these two types are accepted; anything else throws before any order field is read.
		val allowedTransTypes = arrayOf("purchase", "redemption")
		if (!allowedTransTypes.contains(transType)) {
			throw MessageWalletException("Invalid value for type -> $transType")
		}

		// Each required field is read from the purchase or the redemption side of the order,
		// depending on type. A null in the chosen field throws and names it. A missing thumbnail
		// becomes an empty string, and a missing rewardType means not cash.
		return MarketplaceTransaction(
				id = (if (isPurchaseType(transType)) dto.order?.purchaseId else dto.order?.redemptionId)
						?: throw nullException("id"),
				type = transType,
				transactionDate = (if (isPurchaseType(transType)) dto.order?.purchaseDate else dto.order?.redemptionDate)
						?: throw nullException("date"),
				paidAmount = (if (isPurchaseType(transType)) dto.order?.purchaseValue else dto.order?.redeemedPoints)
						?: throw nullException("purchaseValue or redeemedPoints"),
				productValue = (if (isPurchaseType(transType)) dto.order?.productValue else dto.order?.redeemedValue)
						?: throw nullException("productValue or redeemedValue"),
				isArchived = dto.order?.archive ?: false,
				customerAccountId = dto.entity?.accountId,
				customerAccountName = dto.entity?.accountName,
				customerAccountNumber = dto.entity?.accountNumber,
				supplierName = dto.order?.supplierName ?: throw nullException("supplierName"),
				supplierProductCode = dto.order?.supplierCode ?: throw nullException("supplierCode"),
				thumbnailUrl = dto.item?.thumbnailUrl?.let { toHttps(it) } ?: "",
				orderReference = dto.order?.orderRefNum ?: throw nullException("orderRefNum"),
				recipientProfileUrl = dto.recipient?.url,
				isCash = dto.item?.rewardType?.lowercase(Locale.getDefault()) == "cash",
				recipientAccountName = dto.recipient?.accountName,
				recipientAccountNumber = dto.recipient?.accountNumber,
				recipientBsb = dto.recipient?.bsb
		)
	}

	/**
	 * Builds the exception without throwing it; callers throw it.
	 */
	private fun nullException(field: String): MessageWalletException {
		return MessageWalletException("$field cannot be null")
	}

}
