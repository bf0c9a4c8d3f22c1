/*
 * Emits the device verification details held directly in the data of a verify-device MFA wrapper,
 * and fails with MacServiceThrowable when data is null.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmVerifyDeviceLambda :
    (MfaVerifyDeviceActivityDetailsWrapperDto) -> SingleSource<out MfaVerifyDeviceActivityDetailsDto> {
    /**
     * Unlike the wrappers that emit themselves, here data itself is the emitted value.
     */
    override fun invoke(dto: MfaVerifyDeviceActivityDetailsWrapperDto): SingleSource<out MfaVerifyDeviceActivityDetailsDto> =
        dto.data
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}
