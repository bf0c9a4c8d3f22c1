/*
 * Card holder record read by Gson from the annotated keys; all three fields may be null.
 */
package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardHolder(
    @SerializedName("mAccountNumber")
    var accountNumber: String?,

    @SerializedName("mAccountName")
    var accountName: String?,

    @SerializedName("mStatusDescription")
    var statusDescription: String?
) : Serializable
