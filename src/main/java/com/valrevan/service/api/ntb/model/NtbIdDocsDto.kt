/*
 * Carries identity document numbers, mapped by Gson from snake_case JSON keys.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields default to null, which also gives a no-argument constructor, so absent keys stay
 * null.
 */
data class NtbIdDocsDto(
    @SerializedName("driver_license_number") val driverLicenseNumber: String? = null,
    @SerializedName("driver_license_card_number") val driverLicenseCardNumber: String? = null,
    @SerializedName("driver_license_state") val driverLicenseState: String? = null,
    @SerializedName("passport_number") val passportNumber: String? = null
) : Serializable
