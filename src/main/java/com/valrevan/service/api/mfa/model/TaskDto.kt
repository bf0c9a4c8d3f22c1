/*
 * Holds a single task whose only parsed JSON field is its intent, which may be null.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

data class TaskDto(
        @SerializedName(value = "intent")
        var intent: Intent? = null
)
