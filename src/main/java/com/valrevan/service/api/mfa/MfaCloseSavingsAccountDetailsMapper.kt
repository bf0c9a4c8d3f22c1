/*
 * Maps a close-savings-account wrapper to a one-shot Single of the request part of its data with
 * the converted status and error list, or to a data-not-found failure.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaCloseSavingsAccountDetailsMapper : (MfaCloseSavingsAccountWrapperDto) -> SingleSource<out MfaDetailsResult<CloseSavingsAccountDto>> {
    override fun invoke(dto: MfaCloseSavingsAccountWrapperDto): SingleSource<out MfaDetailsResult<CloseSavingsAccountDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList

        // A wrapper with data but no request fails the same way as one with no data at all.
        return if (request != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}
