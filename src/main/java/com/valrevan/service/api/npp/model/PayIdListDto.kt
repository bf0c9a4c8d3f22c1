package com.valrevan.service.api.npp.model

/**
 * The user's PayIDs.
 */
class PayIdListDto : ArrayList<PayIdDto>()
