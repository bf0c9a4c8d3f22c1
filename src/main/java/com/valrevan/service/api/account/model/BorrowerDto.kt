/*
 * A borrower's name in four parts, exposed through @JvmField as plain Java fields without getters.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class BorrowerDto {
    @SerializedName("title")
    @JvmField
    var title: String? = null

    @SerializedName("firstName")
    @JvmField
    var firstName: String? = null

    @SerializedName("middleName")
    @JvmField
    var middleName: String? = null

    @SerializedName("lastName")
    @JvmField
    var lastName: String? = null
}
