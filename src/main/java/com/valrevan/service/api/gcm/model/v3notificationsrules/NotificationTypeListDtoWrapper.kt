/*
 * Gives ChannelResponseWrapperDto a concrete NotificationTypeListDto payload type.
 */
package com.valrevan.service.api.gcm.model.v3notificationsrules

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class NotificationTypeListDtoWrapper : ChannelResponseWrapperDto<NotificationTypeListDto>()
