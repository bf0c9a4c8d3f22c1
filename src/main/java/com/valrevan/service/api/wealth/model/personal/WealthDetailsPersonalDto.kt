/*
 * Maps the personal details response with Gson. The top object holds a single accountDetails
 * object made of nullable strings and two WealthAddressDto addresses. accountDetails starts as an
 * empty AccountDetails, so a response without that key still gives an object whose fields all read
 * null.
 */
package com.valrevan.service.api.wealth.model.personal

import com.google.gson.annotations.SerializedName

/**
 * The personal details of a wealth account.
 */
class WealthDetailsPersonalDto {
    /**
     * Non-null by default, so callers can read accountDetails.accountName and so on without
     * guarding the outer object.
     */
    @SerializedName("accountDetails")
    var accountDetails: AccountDetails = AccountDetails()

    class AccountDetails {
        @SerializedName("offerName")
        var offerName: String? = null

        @SerializedName("dealerName")
        var dealerName: String? = null

        @SerializedName("accountName")
        var accountName: String? = null

        @SerializedName("contactName")
        var contactName: String? = null

        @SerializedName("accountType")
        var accountType: String? = null

        @SerializedName("adviserEmail")
        var adviserEmail: String? = null

        @SerializedName("dateOfBirth")
        var dateOfBirth: String? = null

        @SerializedName("adviserPhone")
        var adviserPhone: String? = null

        @SerializedName("accountNumber")
        var accountNumber: String? = null

        // Keys are matched verbatim, so hin, ttr and the lower-case "s" in tfnstatusDescription
        // must stay as written.
        @SerializedName("hin")
        var hin: String? = null

        @SerializedName("tfnstatusDescription")
        var tfnstatusDescription: String? = null

        @SerializedName("emailAddress")
        var emailAddress: String? = null

        @SerializedName("contactTitle")
        var contactTitle: String? = null

        @SerializedName("ttr")
        var ttr: String? = null

        // Mailing and residential addresses share WealthAddressDto, and each is null when the
        // response leaves it out.
        @SerializedName("mailingAddress")
        var mailingAddress: WealthAddressDto? = null

        @SerializedName("service")
        var service: String? = null

        @SerializedName("residentialAddress")
        var residentialAddress: WealthAddressDto? = null

        @SerializedName("adviserName")
        var adviserName: String? = null
    }
}
