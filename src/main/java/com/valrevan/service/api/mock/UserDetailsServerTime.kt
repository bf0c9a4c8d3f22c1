/*
 * Sets the user wrapper's server time to the current moment, formatted to the second with a zone
 * offset, and returns the same wrapper instance.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.user.model.UserWrapperDto

import app.util.FormatUtils

/**
 * append to [UserWrapperDto] server time
 */
internal object UserDetailsServerTime : (UserWrapperDto) -> UserWrapperDto {

    override fun invoke(userWrapperDto: UserWrapperDto): UserWrapperDto {
        userWrapperDto.serverTime = FormatUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        return userWrapperDto
    }

}
