package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

import app.util.FormatUtils

import java.io.Serializable

data class Delivery(
    @SerializedName("delivery_method")
    var deliveryMethod : String? = null,
    @SerializedName("collection_date")
    var collectionDate : String? = null,
    @SerializedName("collection_time")
    var collectionTime : String? = null,
    @SerializedName("branch")
    var branch : String? = null,
    @SerializedName("postal_address")
    var postalAddress : PostalAddress? = null,
): Serializable {

    /**
     * Gets collection address and collection time pairs from [Delivery] object
     *
     * @return a pair of collection address to collection time
     * null if [deliveryMethod] doesn't equals to "collect" ignore case
     */
    val collectionAddressAndTime : Pair<String?, String?>?
        get() = if ("COLLECT".equals(this.deliveryMethod, true)) {
            val address = this.postalAddress?.fullAddress

            // Null when collectionDate is null; without collectionTime only the date is formatted,
            // and a collectionTime under five characters makes substring throw.
            val time = this.collectionDate?.let { date ->
                this.collectionTime?.let { collectTime ->
                    // Keep only the first five characters (HH:mm) of the collection time
                    val formattedCollectionTime = collectTime.substring(0, 5)
                    // Time 14:30:15 is cut to 14:30, rebuilt as 14:30:00 and shown as 02:30PM.
                    return@let FormatUtils.convertDateFormat(
                        "${date}T${formattedCollectionTime}:00",
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "dd MMM yyyy hh:mma",
                    )
                } ?: FormatUtils.convertDateFormat(date,
                    "yyyy-MM-dd",
                    "dd MMM yyyy",
                )
            }

            // Returned even when both parts are null, so callers check each part.
            Pair(first = address, second = time)
        } else {
            null
        }

    /**
     * Gets delivery address from [Delivery] object
     *
     * @return a delivery address
     * null if [deliveryMethod] doesn't equals to "delivery" ignore case
     */
    val deliveryAddress : String?
        get() = if ("DELIVERY".equals(deliveryMethod, true)) {
            // Matches case-insensitively; any other method, including null, gives null.
            this.postalAddress?.fullAddress
        } else {
            null
        }
}
