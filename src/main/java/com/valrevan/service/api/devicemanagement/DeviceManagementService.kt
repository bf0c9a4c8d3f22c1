/*
 * Declares the calls for listing a user's devices and deleting them, all returning RxJava Singles;
 * the constants name each request for analytics and hold the query value that asks for verified
 * devices only.
 */
package com.valrevan.service.api.devicemanagement

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.devicemanagement.model.DeviceDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto
import io.reactivex.Single

interface DeviceManagementService : ValrevanService {

    companion object {
        const val REQUEST_GET_DEVICES = "getDevices"
        const val PARAM_DEVICE_STATE_VERIFIED = "verified"

        const val REQUEST_DELETE_DEVICE = "deleteDevice"
    }

    /**
     * Both filters default to false, which asks for no filtering.
     */
    fun getDevices(verified: Boolean = false, authenticator: Boolean = false): Single<List<DeviceDto>>

    fun deleteDevice(withMfa: Boolean, deviceUuids: List<String>, rsaToken: String?): Single<MfaChallengeRequiredDto>
}
