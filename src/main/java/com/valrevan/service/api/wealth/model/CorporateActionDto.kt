/*
 * Gson reads one corporate action. Its type and its status each arrive as an object, and
 * shortDescription is the only field kept from them.
 */
package com.valrevan.service.api.wealth.model

import com.google.gson.annotations.SerializedName

/**
 * A corporate action (e.g. a rights issue) on a listed holding.
 */
class CorporateActionDto {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("asxCode")
    var asxCode: String? = null

    @SerializedName("issuingCompany")
    var issuingCompany: String? = null

    /**
     * The close date stays as a raw string; no date parsing happens here.
     */
    @SerializedName("wrapCloseDate")
    var wrapCloseDate: String? = null

    @SerializedName("corporateActionType")
    var corporateActionType: Description? = null

    @SerializedName("corporateActionStatus")
    var corporateActionStatus: Description? = null

    /**
     * Shared by both corporateActionType and corporateActionStatus.
     */
    class Description {
        @SerializedName("shortDescription")
        var shortDescription: String? = null
    }
}
