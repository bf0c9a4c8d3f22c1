/*
 * Response body, built on Dto, listing notification types from "notificationTypes"; the list is
 * null if the key is missing.
 */
package com.valrevan.service.api.gcm.model.v3notificationsrules

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class NotificationTypeListDto : Dto() {
    @SerializedName("notificationTypes")
    var notificationTypes: List<NotificationTypeDto>? = null
}
