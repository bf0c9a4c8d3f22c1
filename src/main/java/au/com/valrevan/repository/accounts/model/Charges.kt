/*
 * Bank account details (identifier, name, BSB and number) read by Gson from same-named keys; every
 * field is null unless set.
 */
package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Charges(

    @SerializedName("identifier")
    var identifier: String? = null,

    @SerializedName("accountName")
    var accountName: String? = null,

    @SerializedName("bsbCode")
    var bsbCode: String? = null,

    @SerializedName("accountNumber")
    var accountNumber: String? = null

) : Serializable
