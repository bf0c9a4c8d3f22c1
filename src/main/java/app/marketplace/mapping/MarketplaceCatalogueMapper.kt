/*
 * Converts a catalogue DTO into the repository model by mapping each gift card entry through
 * SupplierMapper.
 */
package app.marketplace.mapping

import au.com.valrevan.repository.marketplace.model.MarketplaceCatalogue
import com.valrevan.service.api.marketplace.model.MarketplaceCatalogueDto
import teldalia.MessageWalletException

internal class MarketplaceCatalogueMapper {
	@Throws(MessageWalletException::class)
	fun toMarketplaceCatalogue(catalogueDto: MarketplaceCatalogueDto): MarketplaceCatalogue {
		// A null gift card list fails the whole mapping, while an empty list yields an empty
		// catalogue.
		val giftCardDto = catalogueDto.giftCardCatalogue ?: throw MessageWalletException("giftCardCatalogue cannot be null")
		val list = giftCardDto.map { dto ->
			giftCardMapper.toSupplier(dto)
		}
		return MarketplaceCatalogue(list)
	}

	private val giftCardMapper = SupplierMapper()
}
