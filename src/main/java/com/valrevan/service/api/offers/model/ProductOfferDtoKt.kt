/*
 * Classifies product offers for each flow by comparing family or ID with fixed strings; a null
 * family or ID matches nothing, failing every check.
 */
@file:JvmName("ProductOfferDtoKt")

package com.valrevan.service.api.offers.model

const val PRODUCT_ID_OFFSET = "OF001MBLOFF001"
const val PRODUCT_ID_SAVINGS = "SV001MBLSAV001"
const val PRODUCT_ID_CMA = "CM001MBLCMA001"
const val PRODUCT_ID_BUSINESS_ONLINE_SAVER = "BS001MBLBSA001"
const val PRODUCT_ID_TERM_DEPOSIT = "TD001MBLTDA001"
const val PRODUCT_ID_TRANSACTION = "TX001MBLPLT001"
const val PRODUCT_FAMILY_CMA = "Cash Management Accounts"
const val PRODUCT_FAMILY_TRANSACTION_SAVINGS = "Transaction/Savings"


/**
 * Either family passes, or two IDs regardless of family, e.g. a null family with BS001MBLBSA001
 * still passes.
 */
fun ProductOfferDto.isSupported(): Boolean {
    return this.productFamily == PRODUCT_FAMILY_CMA || this.productFamily == PRODUCT_FAMILY_TRANSACTION_SAVINGS
            || this.productId == PRODUCT_ID_OFFSET || this.productId == PRODUCT_ID_BUSINESS_ONLINE_SAVER
}

/**
 * Family only, so an offset offer outside both families fails here yet passes isSupported.
 */
fun ProductOfferDto.isSupportedForOneClickEligibility(): Boolean {
    return this.productFamily == PRODUCT_FAMILY_CMA || this.productFamily == PRODUCT_FAMILY_TRANSACTION_SAVINGS
}

/**
 * Matches five IDs and ignores family; the business saver ID is not among them.
 */
fun ProductOfferDto.isSupportedForOneClickEligibilityV2(): Boolean {
    return this.productId == PRODUCT_ID_SAVINGS || this.productId == PRODUCT_ID_CMA
            || this.productId == PRODUCT_ID_OFFSET|| this.productId == PRODUCT_ID_TERM_DEPOSIT || this.productId == PRODUCT_ID_TRANSACTION
}

/**
 * Same five-ID set as the V2 eligibility check, so the two currently always agree.
 */
fun ProductOfferDto.isSupportedForOneClickProductOffers(): Boolean {
    return this.productId == PRODUCT_ID_SAVINGS || this.productId == PRODUCT_ID_CMA
            || this.productId == PRODUCT_ID_OFFSET|| this.productId == PRODUCT_ID_TERM_DEPOSIT || this.productId == PRODUCT_ID_TRANSACTION
}
