package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the notification history and the token of the next page.
 */
class NotificationListDto {
    @SerializedName("notifications")
    var notifications: List<NotificationDto> = emptyList()

    @SerializedName("pagingToken")
    var pagingToken: String? = null
}
