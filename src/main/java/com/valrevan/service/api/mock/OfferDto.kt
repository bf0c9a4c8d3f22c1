package com.valrevan.service.api.mock

/**
 * An offer of the apply-now call, which ChannelServicesAPI does not declare; nothing in it is
 * read.
 */
class OfferDto
