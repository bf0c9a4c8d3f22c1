/*
 * Gson fills this tree from one JSON transaction. The outer class only groups four nested holders.
 * Every field is nullable with a null default, so a key the server leaves out stays null rather
 * than failing the parse.
 */
package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * A gift card purchase or a rewards redemption: who (entity), what (order, item) and where the
 * cash went (recipient).
 */
class MarketplaceTransactionDto {
    @SerializedName("entity")
    var entity: EntityDto? = null

    @SerializedName("order")
    var order: OrderDto? = null

    @SerializedName("item")
    var item: ItemDto? = null

    @SerializedName("recipient")
    var recipient: RecipientDto? = null

    class EntityDto {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("accountId")
        var accountId: String? = null

        @SerializedName("accountName")
        var accountName: String? = null

        @SerializedName("accountNumber")
        var accountNumber: String? = null
    }

    /**
     * Purchase fields (purchaseId, purchaseDate, purchaseValue) and redemption fields
     * (redemptionId, redemptionDate, redeemedPoints, redeemedValue) sit side by side. Nothing here
     * links the two sets, so callers must check which set is present.
     */
    class OrderDto {
        @SerializedName("purchaseId")
        var purchaseId: String? = null

        @SerializedName("redemptionId")
        var redemptionId: String? = null

        @SerializedName("purchaseDate")
        var purchaseDate: String? = null

        @SerializedName("redemptionDate")
        var redemptionDate: String? = null

        @SerializedName("purchaseValue")
        var purchaseValue: Double? = null

        @SerializedName("redeemedPoints")
        var redeemedPoints: Double? = null

        @SerializedName("productValue")
        var productValue: Double? = null

        @SerializedName("redeemedValue")
        var redeemedValue: Double? = null

        /**
         * A missing key gives null, which is distinct from false.
         */
        @SerializedName("archive")
        var archive: Boolean? = null

        @SerializedName("supplierName")
        var supplierName: String? = null

        @SerializedName("supplierCode")
        var supplierCode: String? = null

        @SerializedName("orderRefNum")
        var orderRefNum: String? = null
    }

    class ItemDto {
        @SerializedName("thumbnailUrl")
        var thumbnailUrl: String? = null

        @SerializedName("rewardType")
        var rewardType: String? = null
    }

    /**
     * Shares accountName and accountNumber with EntityDto, but Gson maps each by its own nesting,
     * so the two never overwrite each other.
     */
    class RecipientDto {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("accountName")
        var accountName: String? = null

        @SerializedName("accountNumber")
        var accountNumber: String? = null

        @SerializedName("bsb")
        var bsb: String? = null
    }
}
