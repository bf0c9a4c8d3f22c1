package au.com.valrevan.sumologic.api.model

import com.google.gson.annotations.SerializedName

/**
 * One app event as it is sent to Sumo Logic, under the same field names the event map uses.
 */
data class SumoEvent(
    @SerializedName("app_name") val appName: String?,
    @SerializedName("app_version") val appVersion: String?,
    @SerializedName("build_model") val buildModel: String?,
    @SerializedName("os_version") val osVersion: String?,
    @SerializedName("log_level") val logLevel: String,
    @SerializedName("log_event") val logEvent: String,
    @SerializedName("mac") val mac: String?,
    @SerializedName("trace_id") val traceId: String?,
    @SerializedName("request_url") val requestUrl: String?,
    @SerializedName("task") val task: String?,
    @SerializedName("operation") val operation: String?,
    @SerializedName("response_code") val responseCode: Int?,
    @SerializedName("elapsed_time") val elapsedTime: Long?,
    @SerializedName("error_code") val errorCode: String?,
    @SerializedName("error_message") val errorMessage: String?,
    @SerializedName("challenge_id") val challengeId: String?,
    @SerializedName("activity_id") val activityId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("geofence_name") val geofenceName: String?,
    @SerializedName("event_time") val eventTime: Long?
)
