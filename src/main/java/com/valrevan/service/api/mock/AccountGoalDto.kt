package com.valrevan.service.api.mock

/**
 * The answer of the account goal call of MockChannelApi, which ChannelServicesAPI does not
 * declare; nothing in it is read.
 */
class AccountGoalDto
