/*
 * Carries one pending action that Gson parses from JSON, with each property bound to its
 * snake_case key.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so absent keys leave nulls that callers must
 * check. Kotlin names may differ from the keys, as activity_ttl maps to activityLifeTimeS.
 */
data class PendingActionV2Dto(
        @SerializedName(value = "status")
        var status: String? = null,

        @SerializedName(value = "activity_id")
        var activityId: String? = null,

        @SerializedName(value = "activity_key")
        var activityKey: String? = null,

        @SerializedName(value = "activity_type")
        var activityType: String? = null,

        @SerializedName(value = "activity_description")
        var activityDescription: String? = null,

        @SerializedName(value = "created_time")
        var createdTime: String? = null,

        @SerializedName(value = "initial_activity_ttl")
        var initialActivityTimeToLive: Long? = null,

        @SerializedName(value = "initial_challenge_ttl")
        var initialChallengeTimeToLive: Long? = null,

        @SerializedName(value = "activity_ttl")
        var activityLifeTimeS: Long? = null,

        @SerializedName(value = "last_push_ttl")
        var lastPushLifeTimeS: Long? = null
)
