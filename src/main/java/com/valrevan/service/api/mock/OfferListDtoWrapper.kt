package com.valrevan.service.api.mock

/**
 * The answer of the apply-now call, read by getAccountApplyNow, a MockChannelApi method that
 * ChannelServicesAPI does not declare.
 */
class OfferListDtoWrapper {
    var offers: List<OfferDto> = emptyList()
}
