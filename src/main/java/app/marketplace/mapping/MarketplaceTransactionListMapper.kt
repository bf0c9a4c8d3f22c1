/*
 * Builds a transaction list model by mapping each DTO entry with MarketplaceTransactionMapper and
 * carrying over the total purchase savings.
 */
package app.marketplace.mapping

import au.com.valrevan.repository.marketplace.model.MarketplaceTransactionList
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import teldalia.MessageWalletException

class MarketplaceTransactionListMapper {
	fun toTransactionList(dto: MarketplaceTransactionListDto): MarketplaceTransactionList {
		// A null list throws MessageWalletException. Any entry that MarketplaceTransactionMapper
		// rejects also throws, so one bad transaction fails the whole list.
		val entries = dto
				.marketplaceTransactionList ?: throw  MessageWalletException("transactions cannot be null")

		val  list = entries.map { transactionDto -> transactionMapper.toTransaction(transactionDto) }
		// If meta or the savings value is missing, the savings default to 0.0.
		val totalPurchaseSavings = dto.meta?.totalPurchaseSavings ?: 0.0
		return MarketplaceTransactionList(list, totalPurchaseSavings)
	}

	private val transactionMapper = MarketplaceTransactionMapper()

}
