package com.valrevan.service.api.mock

/**
 * The answer of the unbilled credit card transactions call of MockChannelApi, which
 * ChannelServicesAPI does not declare; nothing in it is read.
 */
class UnBilledTransactionDtoWrapper
