package com.valrevan.service.api.gcm.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the notification settings of the accounts, one [AccountSettingDto] each
 */
class NotificationRulesDtoWrapper : ChannelResponseWrapperDto<List<AccountSettingDto>>()
