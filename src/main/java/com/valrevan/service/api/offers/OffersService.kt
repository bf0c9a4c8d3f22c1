/*
 * Declares the reactive contract for offer resources, where each call returns an RxJava Single
 * that emits one response DTO or an error. The companion holds the request names that an
 * implementation passes along with each call, plus two parameter keys.
 */
package com.valrevan.service.api.offers

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto
import com.valrevan.service.api.offers.model.ProductOfferDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper

import java.util.ArrayList

import io.reactivex.Single

/**
 * API contract for Offers related resources
 */
interface OffersService : ValrevanService {
    fun getPublicProductOffers(): Single<ProductOfferListDtoWrapper>

    fun getOneClickProductOffers(): Single<ProductOfferListDtoWrapper>

    /**
     * Emits a wrapper whose jointHolders list may itself be null.
     */
    fun getEligibleJointAccountHolders(): Single<EligibleJointAccountHoldersDto>

    /**
     * Request to open a product offer.
     */
    fun openProductOffer(openProductOfferRequestDto: OpenProductOfferRequestDto): Single<OpenProductOfferResponseDto>

    /**
     * Request to get eligible Offers list.
     */
    fun getOneClickProductOffersEligibility(): Single<ArrayList<ProductOfferDto>>

    companion object {
        const val REQUEST_PUBLIC_PRODUCT_OFFERS = "getPublicProductOffers"
        // The one-click offers call is reported under this getProductOffers name, not under its
        // own method name.
        const val REQUEST_PRODUCT_OFFERS = "getProductOffers"
        const val REQUEST_GET_ELIGIBLE_JOINT_ACCOUNT_HOLDERS = "getEligibleJointAccountHolders"
        const val REQUEST_OPEN_PRODUCT_OFFER = "openProductOffer"
        const val REQUEST_PRODUCT_OFFERS_ELIGIBILITY = "getProductOffersEligibility"

        // These two keys hold the same strings as ApplicantDto's ID_TYPE_BPID and ID_TYPE_MACID.
        const val PARAM_BPID = "BPID"
        const val PARAM_MAC = "MACID"
    }
}
