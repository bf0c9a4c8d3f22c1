/*
 * Holds an account's nickname; Gson reads each field from the JSON key given in its
 * @SerializedName, such as mNickName.
 */
package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountNickName(
    @SerializedName("mAccountId")
    val accountId: String,
    @SerializedName("mAccountNumber")
    val accountNumber: String,
    @SerializedName("mNickName")
    val nickName: String
) : Serializable
