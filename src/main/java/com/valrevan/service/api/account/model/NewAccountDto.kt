/*
 * Describes a requested account: product code and type, short and full names, a linked account id,
 * two pairs of tfn number and exemption code fields, and the parties involved.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class NewAccountDto {

    @SerializedName("productCode")
    var productCode: String? = null

    @SerializedName("productType")
    var productType: String? = null

    @SerializedName("accountShortName")
    var accountShortName: String? = null

    @SerializedName("linkedAccountId")
    var linkedAccountId: String? = null

    @SerializedName("tfnNumber")
    var tfnNumber: String? = null

    @SerializedName("tfnExemptionCode")
    var tfnExemptionCode: String? = null

    /**
     * Serialized under the key parties; null when absent, which differs from an empty list.
     */
    @SerializedName("parties")
    var relatedPartyDtoList: List<RelatedPartyDto>? = null

    /**
     * Non-null with a default, so an omitted key reads as false.
     */
    @SerializedName("isJoint")
    var isJoint: Boolean = false

    @SerializedName("accountName")
    var accountName: String? = null

    @SerializedName("relatedTfnNumber")
    var relatedTfnNumber: String? = null

    @SerializedName("relatedtfnExemptionCode")
    var relatedTfnExemptionCode: String? = null
}
