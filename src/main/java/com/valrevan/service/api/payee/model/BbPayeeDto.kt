package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A business-banking payee that an MFA activity adds or changes.
 */
class BbPayeeDto : Serializable {
    @SerializedName("accountName")
    var accountName: String? = null

    @SerializedName("bsb")
    var bsb: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null
}
