/*
 * Fills an NTB application response into the account-opening wrapper it was built with and returns
 * that same wrapper.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.ntb.model.NtbApplicationResponseWrapperDto

internal class MfaNtbAccountOpeningUpdater(
    private val mfaTxnAccountOpeningDetails: MfaNtbAccountOpeningActivityDetailsWrapperDto
) : (NtbApplicationResponseWrapperDto) -> MfaNtbAccountOpeningActivityDetailsWrapperDto {

    override fun invoke(ntbApplicationResponseWrapperDto: NtbApplicationResponseWrapperDto)
            : MfaNtbAccountOpeningActivityDetailsWrapperDto {
        // The assignment happens in place, so the wrapper held by this instance changes on every
        // call; with null data nothing is set and the wrapper comes back as it was.
        mfaTxnAccountOpeningDetails.data?.application = ntbApplicationResponseWrapperDto.data
        return mfaTxnAccountOpeningDetails
    }

}
