/*
 * Implements MarketplaceService on top of BaseChannelService. Each method passes its call to
 * ChannelServicesAPI and chains snitchToAnalytics with the matching MarketplaceService request
 * name. The read calls forward their arguments unchanged. The write calls first build a request
 * body: an ArchiveRequestDto, a PurchaseRequestDto, or a RedemptionRequestDtoWrapper from
 * createRedemptionRequestDto. Where the API wraps its result in a data field, the Single is mapped
 * to the inner DTO, and an empty DTO stands in when that field is null. getValrevanThrowable
 * rebuilds a MacServiceThrowable from the fields of an existing one.
 */
package com.valrevan.service.api.marketplace

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.marketplace.model.ArchiveRequestDto
import com.valrevan.service.api.marketplace.model.CashbackAccountDto
import com.valrevan.service.api.marketplace.model.GiftCardDetailsDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceCatalogueDto
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseResultDto
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto
import com.valrevan.service.api.marketplace.model.RedemptionRequestDto
import com.valrevan.service.api.marketplace.model.RedemptionRequestDtoWrapper
import com.valrevan.service.api.marketplace.model.RedemptionResultDto
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal

class MarketplaceServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        analytics: AnalyticsTracker) :
        BaseChannelService(channelServicesAPI, analytics), MarketplaceService {

    /**
     * Builds the redemption body with the product fields. A CashbackAccountDto is attached only
     * when cashbackAccountId is non-null; otherwise cashbackAccount is left unset.
     */
    private fun createRedemptionRequestDto(
        productCode: String,
        productValue: String,
        supplierCode: String,
        supplierName: String,
        cashbackAccountId: String?): RedemptionRequestDtoWrapper {

        val wrapper = RedemptionRequestDtoWrapper()
        wrapper.product = RedemptionRequestDto().apply {
            this.productCode = productCode
            this.productValue = productValue
            this.supplierCode = supplierCode
            this.supplierName = supplierName
        }
        cashbackAccountId?.let {
            wrapper.cashbackAccount = CashbackAccountDto().apply {
                this.accountId = cashbackAccountId
            }
        }

        return wrapper
    }

    /**
     * The type decides which field carries id. For "purchase", id becomes
     * giftCardOrderReferenceNumber. For "redemption", or any other string, it becomes txId. The
     * last parameter is passed on as the API's second argument.
     */
    override fun archiveCard(id: String, type: String, archived: Boolean, accountId: String?): Completable {
        return channelServicesAPI
                .archiveCard(
                        when (type) {
                            MarketplaceService.PARAM_TYPE_PURCHASE -> ArchiveRequestDto(giftCardOrderReferenceNumber = id, archived = archived)
                            else -> ArchiveRequestDto(txId = id, archived = archived)
                        }, accountId)
                .snitchToAnalytics(MarketplaceService.REQUEST_ARCHIVE_CARD)
    }

    /**
     * Like the other read calls below, this one passes its arguments straight through and only
     * adds the analytics tag, with no response mapping.
     */
    override fun getGiftCardDetails(orderRefNumList: List<String>): Single<GiftCardDetailsDtoWrapper> {
        return channelServicesAPI
                .getGiftCardDetails(orderRefNumList)
                .snitchToAnalytics(MarketplaceService.REQUEST_GET_GIFT_CARD_DETAILS)
    }

    /**
     * Only httpStatusCode, errorType, url and message are passed to the new throwable.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable =
        macServiceThrowableOld.run {
            MacServiceThrowable(httpStatusCode, errorType, url, message)
        }

    override fun getMarketplaceCatalogue() : Single<MarketplaceCatalogueDto> {
        return channelServicesAPI
                .getMarketplaceCatalogue()
                .snitchToAnalytics(MarketplaceService.REQUEST_GET_MARKETPLACE_CATALOGUE)
    }

    override fun getPurchaseAndRedemptionHistory(accountId: List<String>): Single<MarketplaceTransactionListDto> {
        return channelServicesAPI
                .getPurchaseAndRedemptionHistory(accountId)
                .snitchToAnalytics(MarketplaceService.REQUEST_GET_REWARDS_AND_PURCHASE_HISTORY)
    }

    override fun getRecommendedSuppliers(accountId: List<String>): Single<RecommendedSuppliersDto> {
        return channelServicesAPI
                .getRecommendedSuppliers(accountId)
                .snitchToAnalytics(MarketplaceService.REQUEST_GET_RECOMMENDED_AND_FEATURED_SUPPLIERS)
    }

    override fun postMarketplaceRedeemRewards(
            accountId: String,
            productCode: String,
            productValue: BigDecimal,
            supplierCode: String,
            supplierName: String,
            cashbackAccountId: String?): Single<RedemptionResultDto> {

        // toBigInteger drops the fraction, so 25.99 is sent as "25". It also avoids exponent
        // notation, so 1E+2 is sent as "100".
        val strValue = productValue.toBigInteger().toString()
        // The result is read from data.orderResultDto. If either is null, an empty
        // RedemptionResultDto is emitted instead of an error. Here the mapping is applied before
        // the analytics tag.
        return channelServicesAPI
                .postMarketplaceRedeemRewards(
                        accountId,
                        createRedemptionRequestDto(
                                productCode,
                                strValue,
                                supplierCode,
                                supplierName,
                                cashbackAccountId))
                .map { it.data?.orderResultDto ?: RedemptionResultDto() }
                .snitchToAnalytics(MarketplaceService.REQUEST_POST_REDEEM_REWARDS)
    }

    /**
     * productValue is sent as a BigDecimal unchanged, unlike redemption, which sends a truncated
     * string.
     */
    override fun postPurchaseGiftCard(accountId: String, productCode: String, productValue: BigDecimal, supplierCode: String, rsaToken: String, hasFlippedPurchase: Boolean): Single<PurchaseResultDto> =
            PurchaseRequestDto().apply {
                this.fromAccountId = accountId
                this.productCode = productCode
                this.productValue = productValue
                this.supplierCode = supplierCode
            }.let {
                // On the V2 path the analytics tag is applied first, then data is unwrapped, and
                // null data yields an empty PurchaseResultDto. On the V1 path the API already
                // returns a PurchaseResultDto, so there is no mapping.
                if (hasFlippedPurchase)
                    channelServicesAPI
                            .postMarketplacePurchaseGiftCardV2(it, rsaToken)
                            .snitchToAnalytics(MarketplaceService.REQUEST_POST_PURCHASE_GIFT_CARD_V2)
                            .map { result -> result.data ?: PurchaseResultDto() }
                else
                    channelServicesAPI
                            .postMarketplacePurchaseGiftCardV1(it, rsaToken)
                            .snitchToAnalytics(MarketplaceService.REQUEST_POST_PURCHASE_GIFT_CARD_V1)
            }
}
