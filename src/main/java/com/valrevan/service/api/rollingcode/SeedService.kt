package com.valrevan.service.api.rollingcode

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import com.valrevan.service.api.rollingcode.model.RollingCodeDto
import p00.b_2
import p00.v_2

/**
 * Rolling Code Service
 */
interface SeedService : ValrevanService {
    /**
     * Retrieves a seed from the server for a given MAC and device id.
     */
    fun getSeed(mac: String, deviceId: String): v_2<RollingCodeDto>

    /**
     * Deletes the seed by deactivating the device with the given id.
     */
    fun deleteSeed(deviceId: String): b_2

    /**
     * Gets the authenticator ping.
     */
     fun getAuthenticatorPing() : v_2<AuthenticatorPingDto>

    companion object {
        // Both names are analytics labels. getAuthenticatorPing in SeedServiceImpl also reports
        // under REQUEST_ROLLING_CODE, so changing this value renames both.
        const val REQUEST_ROLLING_CODE = "getSeed"
        const val DELETE_ROLLING_CODE = "deleteSeed"
    }
}
