/*
 * Holds a loan's purpose and three dates as strings, each nullable and mapped by Gson from the
 * JSON key of the same name; dates stay unparsed, so their format is not checked here.
 */
package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoanDetails(
    @SerializedName("purpose")
    var purpose: String? = null,
    @SerializedName("settlementDate")
    var settlementDate: String? = null,
    @SerializedName("fixedRateEndDate")
    var fixedRateEndDate: String? = null,
    @SerializedName("interestOnlyRepaymentEndDate")
    var interestOnlyRepaymentEndDate: String? = null
) : Serializable
