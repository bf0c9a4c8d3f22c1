package com.valrevan.service.api.npp.model

/**
 * The accounts a PayID may be linked to.
 */
class NppAccountsListDto : ArrayList<NppAccountDto>()
