/*
 * Declares the wallet and tokenization operations. The methods that take an Activity and a request
 * code return nothing, so any result must reach the caller outside the return value. Token status,
 * wallet id and hardware id come back as Singles. The companion names the two Single requests.
 */
package com.valrevan.service.api.twofa

import android.app.Activity
import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.galvelia.TokenStatus
import io.reactivex.Single

interface GalveLiaService : ValrevanService {
    companion object {
        const val REQUEST_GET_TOKEN_STATUS = "getTokenStatus"
        const val REQUEST_GET_WALLET_ID = "getWalletId"
    }

    fun pushTokenize(activity: Activity, requestCode: Int, cardId: String, tokenServiceProvider: Int, network: Int, lastFourCardNumbers: String, deviceName: String)
    fun markCardAsDefault(activity: Activity, requestCode: Int, cardId: String, tokenService: Int)
    fun removeCardFromWallet(activity: Activity, requestCode: Int, cardId: String, tokenService: Int)
    fun createWallet(activity: Activity, requestCode: Int)
    fun getTokenStatus(cardId: String, forceError:Boolean): Single<TokenStatus>
    fun getWalletId(): Single<String>

    /**
     * Provider and network are Int codes picked by a Boolean flag, the same Int kinds that
     * pushTokenize and the card-management methods take.
     */
    fun getTokenServideProvider(isVMC: Boolean): Int
    fun getCardNetwork(virtual: Boolean): Int
    fun getHardwareId(): Single<String>
}
