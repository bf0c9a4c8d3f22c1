package com.valrevan.service.api.mock

/**
 * The answer of the superannuation details call of MockChannelApi, which ChannelServicesAPI does
 * not declare; nothing in it is read.
 */
class SuperAccountWrapper
