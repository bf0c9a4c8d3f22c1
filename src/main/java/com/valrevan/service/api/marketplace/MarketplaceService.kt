/*
 * Contract for marketplace operations: purchase and redemption history, gift card details, buying
 * gift cards, recommended suppliers, the catalogue, redeeming rewards and archiving cards. Each
 * call returns an RxJava Single, or a Completable for archiving, so callers subscribe to run it.
 * The companion constants are shared with MarketplaceServiceImpl, which tags each call with one of
 * the REQUEST_ names and compares the archive card type against PARAM_TYPE_PURCHASE.
 */
package com.valrevan.service.api.marketplace

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.marketplace.model.GiftCardDetailsDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceCatalogueDto
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import com.valrevan.service.api.marketplace.model.PurchaseResultDto
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto
import com.valrevan.service.api.marketplace.model.RedemptionResultDto
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal

interface MarketplaceService : ValrevanService {

    fun getPurchaseAndRedemptionHistory(accountId: List<String>): Single<MarketplaceTransactionListDto>

    fun getGiftCardDetails(orderReferenceNumber: List<String>): Single<GiftCardDetailsDtoWrapper>

    /**
     * hasFlippedPurchase chooses the V2 purchase endpoint in the implementation, and rsaToken is
     * sent on both paths.
     */
    fun postPurchaseGiftCard(fromAccountId: String, productCode: String, productValue: BigDecimal, supplierCode: String, rsaToken: String, hasFlippedPurchase: Boolean): Single<PurchaseResultDto>

    fun getRecommendedSuppliers(accountList: List<String>): Single<RecommendedSuppliersDto>

    fun getMarketplaceCatalogue() : Single<MarketplaceCatalogueDto>

    /**
     * cashbackAccountId defaults to null, and when it is null the request carries no cashback
     * account.
     */
    fun postMarketplaceRedeemRewards(
            rewardsAccountId: String,
            productCode: String,
            productValue: BigDecimal,
            supplierCode: String,
            supplierName: String,
            cashbackAccountId: String? = null): Single<RedemptionResultDto>

    /**
     * If cardType equals PARAM_TYPE_PURCHASE, id is sent as a gift card order reference; any other
     * value sends it as a transaction id.
     */
    fun archiveCard(id: String, cardType: String, archived: Boolean, accessToken: String?): Completable

    companion object {
        const val CATEGORY_TYPE_CASHBACK = "cashback"

        const val PARAM_TYPE_PURCHASE = "purchase"
        const val PARAM_TYPE_REDEMPTION = "redemption"

        /**
         * These names label each call for analytics, and the V1/V2 pair tells the two purchase
         * paths apart.
         */
        const val REQUEST_POST_PURCHASE_GIFT_CARD_V1 = "postMarketplacePurchaseGiftCard"
        const val REQUEST_POST_PURCHASE_GIFT_CARD_V2 = "postMarketplacePurchaseGiftCardV2"
        const val REQUEST_GET_GIFT_CARD_DETAILS = "getGiftCardDetails"
        const val REQUEST_GET_MARKETPLACE_CATALOGUE = "getMarketplaceCatalogueV2"
        const val REQUEST_POST_REDEEM_REWARDS = "postMarketplaceRedeemRewards"
        const val REQUEST_GET_RECOMMENDED_AND_FEATURED_SUPPLIERS = "getRecommendedAndFeaturedSuppliers"
        const val REQUEST_GET_REWARDS_AND_PURCHASE_HISTORY = "getRewardsAndPurchaseHistory"
        const val REQUEST_ARCHIVE_CARD = "archiveCard"

        const val REWARD_TYPE_CASHBACK = "cash"
    }
}
