package com.valrevan.service.api.report.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for an audit letter of an account over a period, optionally filtered.
 */
data class AuditReportDto(
    @SerializedName("filterName")
    val filterName: String,

    @SerializedName("filterValue")
    val filterValue: String,

    @SerializedName("fromDate")
    val fromDate: String,

    @SerializedName("toDate")
    val toDate: String,

    @SerializedName("type")
    val type: String
)
