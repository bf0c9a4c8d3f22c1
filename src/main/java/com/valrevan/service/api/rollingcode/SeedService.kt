package com.valrevan.service.api.rollingcode

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import com.valrevan.service.api.rollingcode.model.RollingCodeDto
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Rolling Code Service
 */
interface SeedService : ValrevanService {
    /**
     * Retrieves a seed from the server for a given MAC and device id.
     */
    fun getSeed(mac: String, deviceId: String): Single<RollingCodeDto>

    /**
     * Deletes the seed by deactivating the device with the given id.
     */
    fun deleteSeed(deviceId: String): Completable

    /**
     * Gets the authenticator ping.
     */
     fun getAuthenticatorPing() : Single<AuthenticatorPingDto>

    companion object {
        // Both names are analytics labels. getAuthenticatorPing in SeedServiceImpl also reports
        // under REQUEST_ROLLING_CODE, so changing this value renames both.
        const val REQUEST_ROLLING_CODE = "getSeed"
        const val DELETE_ROLLING_CODE = "deleteSeed"
    }
}
