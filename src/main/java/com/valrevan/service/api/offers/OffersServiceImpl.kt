/*
 * Implements OffersService by forwarding each call to ChannelServicesAPI. The resulting Single
 * then goes through snitchToAnalytics with the matching request name from the OffersService
 * companion. Only the public offers call unwraps its response with toDataOrThrowable first, and
 * only the eligibility call transforms its payload. The class also overrides getValrevanThrowable
 * from BaseChannelService.
 */
package com.valrevan.service.api.offers

import analytics.AnalyticsTracker

import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto
import com.valrevan.service.api.offers.model.ProductOfferDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper

import java.util.ArrayList

import io.reactivex.Single

class OffersServiceImpl(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker,
) : BaseChannelService(channelServicesAPI, analytics),
    OffersService {

    /**
     * Builds a fresh MacServiceThrowable that carries over only the status code, error type, url
     * and message of the given one.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable =
        MacServiceThrowable(
            httpStatusCode = macServiceThrowableOld.httpStatusCode,
            errorType = macServiceThrowableOld.errorType,
            url = macServiceThrowableOld.url,
            message = macServiceThrowableOld.message,
        )

    /**
     * toDataOrThrowable converts the raw response before the analytics step is attached to the
     * chain.
     */
    override fun getPublicProductOffers(): Single<ProductOfferListDtoWrapper> =
        channelServicesAPI.getPublicProductOffers().toDataOrThrowable()
            .snitchToAnalytics(OffersService.REQUEST_PUBLIC_PRODUCT_OFFERS)

    override fun getOneClickProductOffers(): Single<ProductOfferListDtoWrapper> =
        channelServicesAPI.getProductOffers()
            .snitchToAnalytics(OffersService.REQUEST_PRODUCT_OFFERS)

    /**
     * A null productOffers field maps to an empty list, so subscribers never receive null. For
     * example, a response without the field emits an empty ArrayList. The map runs before the
     * analytics step.
     */
    override fun getOneClickProductOffersEligibility(): Single<ArrayList<ProductOfferDto>> =
        channelServicesAPI.getProductOffersEligibility()
            .map { offerRespnse -> offerRespnse.productOffers ?: arrayListOf() }
            .snitchToAnalytics(OffersService.REQUEST_PRODUCT_OFFERS_ELIGIBILITY)

    override fun getEligibleJointAccountHolders(): Single<EligibleJointAccountHoldersDto> =
        channelServicesAPI.getEligibleJointHolders()
            .snitchToAnalytics(OffersService.REQUEST_GET_ELIGIBLE_JOINT_ACCOUNT_HOLDERS)

    override fun openProductOffer(
        openProductOfferRequestDto: OpenProductOfferRequestDto,
    ): Single<OpenProductOfferResponseDto> =
        channelServicesAPI.openProductOffer(openProductOfferRequestDto)
            .snitchToAnalytics(OffersService.REQUEST_OPEN_PRODUCT_OFFER)
}
