/*
 * Builds the public offer list model. Each offer that passes isSupported is converted by
 * ProductOfferMapper with the first disclaimer sharing its productFamily.
 */
package app.offers.mapper

import au.com.valrevan.repository.disclaimer.model.OfferDisclaimer
import au.com.valrevan.repository.offers.model.PublicProductOfferListModel
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offers.model.isSupported
import teldalia.MessageWalletException

internal class PublicProductOfferListMapper {

    private val productOfferMapper = ProductOfferMapper()

    fun toPublicProductOfferListModel(pair: Pair<ProductOfferListDtoWrapper, List<OfferDisclaimer>>) =
        with(pair.first) {
            PublicProductOfferListModel(
                list = productOffers
                    ?.filter { it.isSupported() }
                    ?.map { dto ->
                        productOfferMapper.toProductOffer(
                            pair = dto to pair.second.find { it.productFamily == dto.productFamily }
                        )
                    } ?: throw MessageWalletException("productOffers cannot be null")
            )
        }
}
