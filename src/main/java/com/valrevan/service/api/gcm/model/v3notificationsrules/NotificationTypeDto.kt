/*
 * Gson model of one notification type, with each field bound to the JSON key of the same name.
 */
package com.valrevan.service.api.gcm.model.v3notificationsrules

import com.google.gson.annotations.SerializedName

class NotificationTypeDto {
    /**
     * When a key is missing from the JSON, the booleans stay false and the lists and strings stay
     * null.
     */
    @SerializedName("canDisable")
    var canDisable: Boolean = false
    @SerializedName("channel")
    var channel: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("displayName")
    var displayName: String? = null
    @SerializedName("eligibleProducts")
    var eligibleProducts: List<String>? = null
    @SerializedName("enabled")
    var enabled: Boolean = false
    @SerializedName("rules")
    var rules: List<NotificationRuleDto>? = null
    /**
     * When the JSON omits them, category stays an empty string and categoryRank stays 1000.
     */
    @SerializedName("category")
    var category: String = ""
    @SerializedName("categoryRank")
    var categoryRank: Int = 1000
}
