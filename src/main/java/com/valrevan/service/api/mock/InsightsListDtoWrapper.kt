package com.valrevan.service.api.mock

/**
 * The answer of the server notifications call of MockChannelApi, which ChannelServicesAPI does not
 * declare; nothing in it is read.
 */
class InsightsListDtoWrapper
