/*
 * Gson-mapped consent record whose fields all default to null, so absent JSON keys stay null.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Dates and status arrive as raw strings; the TalviVexDtos extensions read status
 * case-insensitively and choose revocationDate or expiryDate as the end date.
 */
data class TalviVex(@SerializedName("adr_logo_uri") var adrLogoUri: String? = null,
                      @SerializedName("adr_name") var adrName: String? = null,
                      @SerializedName("consent_id") var consentId: String? = null,
                      @SerializedName("expiry_date") var expiryDate: String? = null,
                      @SerializedName("revocation_date") var revocationDate: String? = null,
                      @SerializedName("start_date") var startDate: String? = null,
                      @SerializedName("status") var status: String? = null,
                      @SerializedName("creator_flag") var creatorFlag: Boolean? = null,
                      @SerializedName("creator_name") var creatorName: String? = null) : Serializable
