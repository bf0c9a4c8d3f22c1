/*
 * Gson model of one application entry inside a DeviceDto, mapping snake_case JSON keys onto
 * nullable properties. Every field starts as null, so a key absent from the response leaves its
 * property null. Status is the only Boolean, and dates and states stay raw strings.
 */
package com.valrevan.service.api.devicemanagement.model

import com.google.gson.annotations.SerializedName

class ApplicationDto {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("verification_state")
    var verificationState: String? = null

    @SerializedName("device_token")
    var deviceToken: String? = null

    @SerializedName("last_access")
    var lastAccess: String? = null

    @SerializedName("install_id")
    var installId: String? = null

    @SerializedName("authorisation_date")
    var authorisationDate: String? = null

    @SerializedName("app_identifier")
    var appIdentifier: String? = null

    @SerializedName("status")
    var status: Boolean? = null

    @SerializedName("build_type")
    var buildType: String? = null

    @SerializedName("last_access_location")
    var lastAccessLocation: String? = null
}
