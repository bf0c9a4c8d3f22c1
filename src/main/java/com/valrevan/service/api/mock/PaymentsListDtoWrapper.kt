package com.valrevan.service.api.mock

/**
 * The answer of the payments list call of MockChannelApi, which ChannelServicesAPI does not
 * declare; nothing in it is read.
 */
class PaymentsListDtoWrapper
