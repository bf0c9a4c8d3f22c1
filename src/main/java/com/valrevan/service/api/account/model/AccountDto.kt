/*
 * Gson-mapped model of one account as the service returns it, with each property bound to its JSON
 * key through @SerializedName. Nearly every property is nullable and defaults to null, so keys
 * missing from the JSON leave them null. Nested objects (position, product, repayment, flags,
 * permissions and others) are mapped into their own DTO types. The two helper methods read the
 * repayment type from the nested repayment object and compare it with the string constants in the
 * companion object.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto
import com.valrevan.service.api.card.model.CardDetailsDto

class AccountDto : Dto() {
    @SerializedName("id")
    var id: String? = null

    /**
     * Unlike its neighbours, this is a non-null String that defaults to an empty string, so
     * callers can read it without a null check.
     */
    @SerializedName("resourceId")
    var resourceId = ""

    @SerializedName("token")
    var token: String? = null

    @SerializedName("subCategory")
    var subCategory: String? = null

    /**
     * The wire key carries a leading underscore, so the Kotlin name and the JSON key differ.
     */
    @SerializedName("_source")
    var source: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("accountType")
    var accountType: String? = null

    @SerializedName("accountShortName")
    var accountShortName: String? = null

    @SerializedName("openDate")
    var openDate: String? = null

    @SerializedName("tfnAbnProvided")
    var tfnAbnProvided = false

    @SerializedName("cardDetails")
    var cardDetailsDto: CardDetailsDto? = null

    @SerializedName("permissionsDenialReason")
    var permissionsDenialReason: String? = null

    @SerializedName("signatureType")
    var signatureType: String? = null

    @SerializedName("relatedParties")
    var relatedPartyDtoList: List<RelatedPartyDto>? = null

    @SerializedName("borrowers")
    var borrowers: List<BorrowerDto>? = null

    @SerializedName("nominatedAccounts")
    var nominatedAccountsDtoList: List<NominatedAccountDto>? = null
    @SerializedName("coreVersionTrackingId")
    var coreVersionTrackingId: String? = null

    @SerializedName("encryptedId")
    var encryptedId: String? = null

    @SerializedName("accountStatus")
    var accountStatus: String? = null

    @SerializedName("accountStatusDescription")
    var accountStatusDescription: String? = null

    /**
     * The property is filled from the JSON key "meta", not from a key named after the property.
     */
    @SerializedName("meta")
    var groupPositionDto: GroupPositionDto? = null

    @SerializedName("position")
    var positionDto: PositionDto? = null

    @SerializedName("product")
    var productDto: ProductDto? = null

    /**
     * The JSON key is "bsbCode", while the property is named bsb.
     */
    @SerializedName("bsbCode")
    var bsb: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("term")
    var term: TermDto? = null

    @SerializedName("repayment")
    var repaymentDto: RepaymentDto? = null

    @SerializedName("rewards")
    var rewardsDto: RewardsDto? = null

    @SerializedName("billerCode")
    var billerCode: String? = null

    @SerializedName("flags")
    var accountFlagsDto: AccountFlagsDto? = null

    @SerializedName("permissions")
    var permissionsDto:PermissionsDto? = null

    @SerializedName("className")
    var className:String? = null

    @SerializedName("directDebitAccounts")
    var directDebitAccounts: DirectDebitAccountsDto? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("loanDetails")
    var loanDetails: LoanDetailsDto? = null

    /**
     * Returns true only when repaymentDto exists and its repaymentType equals "Interest only"
     * exactly. The match is case-sensitive, so "interest only" gives false, and so does a null
     * repaymentDto.
     */
    fun isRepaymentTypeInterestOnly(): Boolean {
        val repaymentType = repaymentDto?.repaymentType
        return repaymentType != null && repaymentType == REPAYMENT_TYPE_INTEREST_ONLY
    }

    /**
     * Works the same way for "Principal & interest". Both helpers return false when repaymentDto
     * is null, so an account can match neither type.
     */
    fun isRepaymentTypePrincipalAndInterest(): Boolean {
        val repaymentType = repaymentDto?.repaymentType
        return repaymentType != null && repaymentType == REPAYMENT_TYPE_PRINCIPAL_INTEREST
    }

    companion object {
        const val SOURCE_CASH = "cash"
        const val SOURCE_SAP = "core"
        const val REPAYMENT_TYPE_INTEREST_ONLY = "Interest only"

        const val REPAYMENT_TYPE_PRINCIPAL_INTEREST = "Principal & interest"
    }
}
