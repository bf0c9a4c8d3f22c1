package com.valrevan.service.api.user.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [UserStatusDto]
 */
class UserStatusWrapperDto : ChannelResponseWrapperDto<UserStatusDto>()
