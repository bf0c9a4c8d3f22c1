/*
 * Writes an offset application response into the submitting wrapper given to the constructor and
 * hands that same wrapper back.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.offset.model.OffsetApplicationResponseDtoWrapper

internal class MfaOffsetAccountSubmittingUpdater(
    private val mfaOffsetAccountSubmittingDetails: MfaOpeningAccountSubmittingActivityDetailsWrapperDto
) : (OffsetApplicationResponseDtoWrapper) -> MfaOpeningAccountSubmittingActivityDetailsWrapperDto {

    override fun invoke(offsetApplicationResponseWrapperDto: OffsetApplicationResponseDtoWrapper)
            : MfaOpeningAccountSubmittingActivityDetailsWrapperDto {
        // The change is made in place, so repeated calls overwrite the application on one shared
        // wrapper; with null data the assignment is skipped.
        mfaOffsetAccountSubmittingDetails.data?.application = offsetApplicationResponseWrapperDto.data
        return mfaOffsetAccountSubmittingDetails
    }

}
