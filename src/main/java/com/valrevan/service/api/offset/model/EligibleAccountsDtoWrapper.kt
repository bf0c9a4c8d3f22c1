/*
 * Offset envelope whose data holds the list of eligible accounts.
 */
package com.valrevan.service.api.offset.model

class EligibleAccountsDtoWrapper : OffsetResponseDtoWrapper<EligibleAccountsDto>()
