/*
 * Offset envelope whose data holds the eligible joint account holders.
 */
package com.valrevan.service.api.offset.model

import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto

class EligibleJointAccountHoldersDtoWrapperV2 : OffsetResponseDtoWrapper<EligibleJointAccountHoldersDto>()
