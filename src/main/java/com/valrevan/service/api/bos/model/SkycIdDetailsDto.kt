package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * The state of the business check an application waits on: the SKYC id and ABN once found, and
 * the application's status.
 */
data class SkycIdDetailsDto(
    @SerializedName("mac") val mac: String? = null,
    @SerializedName("applicationId") val applicationId: String? = null,
    @SerializedName("skycCreateAppStatus") val skycCreateAppStatus: String? = null,
    @SerializedName("pollingDetails") val pollingDetails: PollingDetails? = null
) {
    data class PollingDetails(
        @SerializedName("primarySkycDetails") val primarySkycDetails: PrimarySkycDetails? = null,
        @SerializedName("applicationDetails") val applicationDetails: ApplicationDetails? = null
    )

    data class PrimarySkycDetails(
        @SerializedName("skycId") val skycId: String? = null,
        @SerializedName("abn") val abn: String? = null
    )
}
