/*
 * Wraps the initiation object of a task payload, which Gson parses from the initiation key.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

data class TaskPayload(
        @SerializedName(value = "initiation")
        var initiation: TaskInitiation? = null
)
