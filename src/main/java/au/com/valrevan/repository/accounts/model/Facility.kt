/*
 * Facility with party, id and product name, plus a growable list of account ids.
 */
package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class Facility(
        @SerializedName("mPartyId")
        var partyId: String? = null,

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("mProductName")
        var productName: String? = null,

        @SerializedName("mAccountNumbers")
        var accountIdList: ArrayList<String> = ArrayList()
) : Serializable {

    /**
     * Appends even duplicates; returns ArrayList.add's result, which is always true.
     */
    fun addAccountId(accountId: String): Boolean {
        return accountIdList.add(accountId)
    }
}
