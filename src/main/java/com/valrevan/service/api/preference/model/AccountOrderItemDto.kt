package com.valrevan.service.api.preference.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An account in the account order list together with the name of its group
 * @param mAccountId id of the account
 * @param mGroupName accountGroup value
 */
class AccountOrderItemDto(
    @SerializedName("id") var mAccountId: String,
    @SerializedName("accountGroup") var mGroupName: String? = EMPTY_STRING
) : Serializable {
    companion object {
        /**
         * Default group name used when none is given. mGroupName can still be set to null.
         */
        const val EMPTY_STRING = ""
    }
}
