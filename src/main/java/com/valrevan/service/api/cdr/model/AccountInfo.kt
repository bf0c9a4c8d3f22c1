/*
 * Carries one account's Gson-mapped details as nullable strings and derives from them a display
 * name and four nullable yes/no checks, each computed lazily on first read.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName

import app.common.equalsIgnoreCaseOrNull
import app.common.nullIfEmpty

import java.io.Serializable

data class AccountInfo(
    @SerializedName("account_bsb")
    var accountBsb: String? = null,
    @SerializedName("account_id")
    var accountId: String? = null,
    @SerializedName("account_name")
    var accountName: String? = null,
    @SerializedName("account_number")
    var accountNumber: String? = null,
    @SerializedName("method_of_operation")
    var methodOfOperation: String? = null,
    @SerializedName("nick_name")
    var nickName: String? = null,
    @SerializedName("ownership_type")
    var ownershipType: String? = null,
    @SerializedName("product_code")
    var productCode: String? = null,
    @SerializedName("product_name")
    var productName: String? = null,
    @SerializedName("resource_id")
    var resourceId: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("disclosure_option")
    var disclosureOption: String? = null,
    @SerializedName("data_sharing_status")
    var dataSharingStatus: String? = null,
    @SerializedName("account_ownership")
    var accountOwnership: String? = null
) : Serializable {
    /**
     * Takes nickName after passing it through nullIfEmpty, and falls back to productName when that
     * gives null; for example, a null nickName with productName "Saver" gives "Saver".
     */
    val name by lazy { nickName?.nullIfEmpty() ?: productName }
    /**
     * Each check passes one raw field and a companion constant to equalsIgnoreCaseOrNull and keeps
     * its Boolean? result. Because the fields are var, assigning a field after the first read does
     * not refresh the cached value.
     */
    val isJointAccount: Boolean? by lazy { accountOwnership.equalsIgnoreCaseOrNull(ACCOUNT_OWNERSHIP_JOINT) }
    val isStatusOpen: Boolean? by lazy { status.equalsIgnoreCaseOrNull(STATUS_OPEN) }
    val isDisclosureOptionNonDisclosure: Boolean? by lazy { disclosureOption.equalsIgnoreCaseOrNull(DISCLOSURE_OPTION_NON_DISCLOSURE) }
    val isDataSharingStatusEnabled: Boolean? by lazy { dataSharingStatus.equalsIgnoreCaseOrNull(DATA_SHARING_STATUS_ENABLED) }

    /**
     * These are the fixed labels the checks compare against; they are private, so only this
     * class's derived values use them.
     */
    companion object {
        private const val STATUS_OPEN = "Open"
        private const val DISCLOSURE_OPTION_NON_DISCLOSURE = "NON_DISCLOSURE"
        private const val DATA_SHARING_STATUS_ENABLED = "ENABLED"
        private const val ACCOUNT_OWNERSHIP_JOINT = "JOINT"
    }
}
