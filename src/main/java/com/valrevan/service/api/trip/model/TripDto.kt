/*
 * Gson-serialized request body for creating a trip. The Kotlin property names differ from the JSON
 * keys set by each SerializedName, so renaming a property leaves the wire format unchanged. The
 * companion holds the string values for the contact type field.
 */
package com.valrevan.service.api.trip.model

import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class TripDto(
        @SerializedName("name") val userFullName: String,
        @SerializedName("contact_type") val contactType: String,
        @SerializedName("provided_contact_detail") val contactDetail: String,
        @SerializedName("departure_date") val dateStart: String,
        @SerializedName("return_date") val dateEnd: String,
        @SerializedName("card_accounts") val cardIdList: List<CardForTripDto?>,
        @SerializedName("travel_destinations") val countryNameList: List<String?>,
        @SerializedName("travel_with_additional_card_holder") val travelWithAdditionalCardHolder: Boolean
) {
    /**
     * Source-retained marker with no members, so it does nothing at runtime and does not restrict
     * which strings contactType takes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContactType

    companion object {
        const val CONTACT_TYPE_DEFAULT_PHONE = "DEFAULT_PHONE"
        const val CONTACT_TYPE_DEFAULT_EMAIL = "DEFAULT_EMAIL"
        /**
         * Its wire value is PROVIDED, not a name matching the constant.
         */
        const val CONTACT_TYPE_OTHER: String = "PROVIDED"
    }
}
