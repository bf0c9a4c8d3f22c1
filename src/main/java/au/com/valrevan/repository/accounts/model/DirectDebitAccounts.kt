/*
 * Pairs repayment and charges account details, each a Charges record that may be null.
 */
package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DirectDebitAccounts (
    @SerializedName("repayment")
    var repayment: Charges? = null,

    @SerializedName("charges")
    var charges: Charges? = null
) : Serializable {
}
