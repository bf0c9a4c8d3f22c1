/*
 * Stands in for GalveLiaService with fixed answers. The network and provider lookups return 1
 * whatever forceRefresh says, and the ID lookups emit constant strings through Single.just. Every
 * wallet action that takes an Activity and a request code does nothing.
 */
package com.valrevan.service.api.galvelia

import android.app.Activity
import com.valrevan.service.api.twofa.GalveLiaService
import io.reactivex.Single

class MockGalveLiaServiceImpl : GalveLiaService {

    // TODO this is hard coded for now
    override fun getCardNetwork(forceRefresh: Boolean): Int {
        return 1
    }

    override fun getTokenServideProvider(forceRefresh: Boolean): Int {
        return 1
    }

    override fun getWalletId(): Single<String> {
        return Single.just("fass6LB8LbutEjEMVRcdOM5S")
    }

    override fun getHardwareId(): Single<String> {
        return Single.just("UniqueHardwareId")
    }

    /**
     * Echoes the given tokenRefId back as an active, non-default token, so any reference reads as
     * active.
     */
    override fun getTokenStatus(tokenRefId: String, forceRefresh: Boolean): Single<TokenStatus> {
        return Single.just(TokenStatus(
                tokenRefId = tokenRefId,
                isActive = true,
                isDefault = false))
    }

    /**
     * Starts nothing and reports nothing, like the three wallet actions below it.
     */
    override fun createWallet(activity: Activity, requestCode: Int) {
    }

    override fun pushTokenize(activity: Activity,
                              requestCode: Int,
                              opaquePaymentCardPayload: String,
                              cardNetwork: Int, tokenServiceProvider: Int, cardName: String, cardLast4Digits: String) {
    }

    override fun removeCardFromWallet(activity: Activity, requestCode: Int, tokenReferenceId: String, cardNetwork: Int) {
    }

    override fun markCardAsDefault(activity: Activity, requestCode: Int, tokenReferenceId: String, cardNetwork: Int) {
    }

}
