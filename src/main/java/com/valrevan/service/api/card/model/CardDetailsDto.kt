/*
 * Holds card details that Gson reads under the JSON names shown. Every constructor parameter has a
 * default, so Kotlin also provides a no-argument constructor. Fields missing from the JSON keep
 * those defaults: both Boolean flags stay false and the Strings stay null.
 */
package com.valrevan.service.api.card.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class CardDetailsDto(@SerializedName("id")
                     var id: String? = null,
                     @SerializedName("embossedName")
                     var embossedName: String? = null,
                     @SerializedName("statusDescription")
                     var statusDescription: String? = null,
                     @SerializedName("activationStatus")
                     var activationStatus: String? = null,
                     @SerializedName("canChangePin")
                     var canChangePin: Boolean = false,
                     @SerializedName("edr")
                     var edr: String? = null,
                     @SerializedName("cardNumber")
                     var cardNumber: String? = null,
                     @SerializedName("isTemporarilyBlocked")
                     var isTemporarilyBlocked: Boolean = false) : Dto()
