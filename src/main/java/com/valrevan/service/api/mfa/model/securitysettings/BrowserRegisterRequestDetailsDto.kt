/*
 * Gson-mapped data object for browser registration details; four fields take explicit JSON keys,
 * while long and lat are mapped under their own property names.
 */
package com.valrevan.service.api.mfa.model.securitysettings

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

data class BrowserRegisterRequestDetailsDto(
        @SerializedName("browser_type")
        var browserType: String? = null,
        @SerializedName("fingerprint")
        var fingerprint: String? = null,
        @SerializedName("location")
        var location: String? = null,
        @SerializedName("timestamp")
        var timestamp: Long? = null,
        var long: Double? = null,
        var lat: Double? = null) : Dto()
