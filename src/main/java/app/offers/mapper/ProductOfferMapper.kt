/*
 * Converts one offer DTO, paired with its optional disclaimer, into a ProductOffer, and both list
 * mappers call it. productId and productFamily are required, while the headline, disclaimers,
 * features and eligibility accept missing values.
 */
package app.offers.mapper

import au.com.valrevan.repository.disclaimer.model.OfferDisclaimer
import au.com.valrevan.repository.offers.model.Feature
import au.com.valrevan.repository.offers.model.Headline
import au.com.valrevan.repository.offers.model.ProductOffer
import com.valrevan.service.api.offers.model.ProductOfferDto
import app.common.orEmpty
import teldalia.MessageWalletException

internal class ProductOfferMapper {

    fun toProductOffer(pair: Pair<ProductOfferDto, OfferDisclaimer?>) =
        with(pair.first) {
            ProductOffer(
                productId = productId
                    ?: throw MessageWalletException("productId can not be null"),
                productFamily = productFamily
                    ?: throw MessageWalletException("productFamily can not be null"),
                headline = headline?.let { headline ->
                    Headline(
                        productName = headline.productName.orEmpty(),
                        productDescription = headline.productDescription.orEmpty()
                    )
                },
                disclaimers = disclaimers.orEmpty(),
                features = features?.map { feature ->
                    Feature(
                        title = feature.title.orEmpty(),
                        description = feature.description.orEmpty()
                    )
                }.orEmpty(),
                eligibility = eligible ?: false,
                tnc = pair.second
            )
        }
}
