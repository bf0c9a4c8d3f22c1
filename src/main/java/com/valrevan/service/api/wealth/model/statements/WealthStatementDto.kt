package com.valrevan.service.api.wealth.model.statements

import com.google.gson.annotations.SerializedName

/**
 * A statement of a wealth account and where its PDF is.
 */
class WealthStatementDto {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("statementName")
    var statementName: String? = null

    @SerializedName("startDate")
    var startDate: String? = null

    @SerializedName("endDate")
    var endDate: String? = null

    @SerializedName("statementPdfUrl")
    var statementPdfUrl: String? = null
}
