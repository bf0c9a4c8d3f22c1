package com.valrevan.service.api.mfa

import au.com.valrevan.helper.Error

/**
 * The details of an MFA activity: its status, the activity's data and the errors sent with it.
 * The errors may be handed in as errorsDto or as errorList; errorList holds them either way.
 */
data class MfaDetailsResult<out T>(
    val status: Status,
    val data: T,
    val errorsDto: List<Error>? = null,
    val errorList: List<Error>? = errorsDto
)
