package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * What an authorisation task asks to do: its payment payload.
 */
data class Intent(
    @SerializedName(value = "payload")
    var payload: TaskPayload? = null
)
