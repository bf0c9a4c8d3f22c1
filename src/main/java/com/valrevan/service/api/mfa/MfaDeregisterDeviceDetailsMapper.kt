/*
 * Maps a deregister-device activity wrapper to a one-shot Single of the deactivate-devices request
 * held in its data, with the converted status and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaDeregisterDeviceDetailsMapper :
    (MfaDeregisterDeviceActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<DeactivateDevicesRequestDto>> {

    override fun invoke(dto: MfaDeregisterDeviceActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<DeactivateDevicesRequestDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // Example: data present with a null request gives the data-not-found error, and a null
        // data does too, since request is then null through the safe call.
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
