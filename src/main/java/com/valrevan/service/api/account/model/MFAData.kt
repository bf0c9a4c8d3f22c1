/*
 * Holds an activity id and a challenge_required flag; null covers an absent key, distinct from
 * false.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class MFAData(
    @SerializedName("activity_id")
    var activityId: String? = null,

    @SerializedName("challenge_required")
    var challengeRequired: Boolean? = null
)
