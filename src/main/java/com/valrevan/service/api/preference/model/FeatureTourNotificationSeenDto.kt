/*
 * Gson serializes the list of notification keys already seen under featureTourNotificationSeen,
 * and the list defaults to empty.
 */
package com.valrevan.service.api.preference.model

import com.google.gson.annotations.SerializedName

data class FeatureTourNotificationSeenDto(
    @SerializedName("featureTourNotificationSeen")
    val seenItems: ArrayList<String> = arrayListOf()
) {
    companion object {
        const val ACCOUNT_MIGRATION_DONE_FLAG = "account-grouping-migration"
    }
}
