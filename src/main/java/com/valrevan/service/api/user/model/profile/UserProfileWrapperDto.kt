package com.valrevan.service.api.user.model.profile

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [UserProfileDto]
 */
class UserProfileWrapperDto : ChannelResponseWrapperDto<UserProfileDto>()
