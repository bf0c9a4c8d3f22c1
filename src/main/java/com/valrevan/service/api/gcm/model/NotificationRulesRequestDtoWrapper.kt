package com.valrevan.service.api.gcm.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * The notification settings to save, one [AccountSettingDto] per account, under "data"
 */
class NotificationRulesRequestDtoWrapper : ChannelResponseWrapperDto<List<AccountSettingDto>>()
