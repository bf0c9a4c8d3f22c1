package com.valrevan.service.api.gcm.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [NotificationListDto]
 */
class NotificationListDtoWrapper : ChannelResponseWrapperDto<NotificationListDto>()
