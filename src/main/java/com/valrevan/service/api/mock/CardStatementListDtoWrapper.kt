package com.valrevan.service.api.mock

/**
 * The answer of the credit card statements call of MockChannelApi, which ChannelServicesAPI does
 * not declare; nothing in it is read.
 */
class CardStatementListDtoWrapper
