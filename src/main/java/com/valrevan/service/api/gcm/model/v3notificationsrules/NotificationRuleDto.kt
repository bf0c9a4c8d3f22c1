package com.valrevan.service.api.gcm.model.v3notificationsrules

import com.google.gson.annotations.SerializedName

/**
 * A rule of a notification type, e.g. name "enable" with value "true", for some accounts.
 */
class NotificationRuleDto {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("accountIds")
    var accountIds: ArrayList<String>? = null
}
