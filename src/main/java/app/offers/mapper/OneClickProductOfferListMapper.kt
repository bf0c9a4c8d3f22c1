/*
 * Builds the one-click offer list model from a wrapper DTO paired with a disclaimer list. Offers
 * that pass isSupportedForOneClickProductOffers are each converted by ProductOfferMapper with
 * their matching disclaimer. The primary applicant is mapped on its own, and both parts are
 * required.
 */
package app.offers.mapper

import au.com.valrevan.repository.disclaimer.model.OfferDisclaimer
import au.com.valrevan.repository.offers.model.PrimaryApplicant
import au.com.valrevan.repository.offers.model.ProductOfferListModel
import com.valrevan.service.api.offers.model.PrimaryApplicantDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offers.model.isSupportedForOneClickProductOffers
import teldalia.MessageWalletException

internal class OneClickProductOfferListMapper {

    private val productOfferMapper = ProductOfferMapper()

    /**
     * Throws when tfnProvided is missing, while bpid is copied as is.
     */
    private fun toPrimaryApplicant(dto: PrimaryApplicantDto) =
        with(dto) {
            PrimaryApplicant(
                tfnProvided = tfnProvided
                    ?: throw MessageWalletException("tfnProvided cannot be null"),
                bpid = bpid
            )
        }

    fun toProductOfferListModel(pair: Pair<ProductOfferListDtoWrapper, List<OfferDisclaimer>>) =
        with(pair.first) {
            ProductOfferListModel(
                list = productOffers
                    ?.filter { it.isSupportedForOneClickProductOffers() }
                    ?.map { dto ->
                        productOfferMapper.toProductOffer(
                            pair = dto to pair.second.find { it.productFamily == dto.productFamily }
                        )
                    } ?: throw MessageWalletException("productOffers cannot be null"),
                primaryApplicant = primaryApplicant
                    ?.let(::toPrimaryApplicant)
                    ?: throw MessageWalletException("primaryApplicant cannot be null")
            )
        }
}
