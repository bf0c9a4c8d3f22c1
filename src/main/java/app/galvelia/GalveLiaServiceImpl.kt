/*
 * Puts TapAndPay behind GalveLiaService using one GoogleApiClient, which starts connecting as soon
 * as the object is built. The connection callbacks push true or false into connectionSubject. The
 * wallet id, hardware id and token status queries each go through getConnection first, and it
 * hands on the client only when the value it takes is true. Each query then wraps a TapAndPay
 * pending result in Single.create and a ResultCallback, which ends the emitter exactly once, with
 * a value or an exception. Actions that need an Activity (create wallet, push tokenize, delete,
 * select) call the client directly and do not check the connection.
 */
package app.galvelia

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.api.GoogleApiClient
import com.valrevan.service.api.BaseService
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.galvelia.TokenStatus
import com.valrevan.service.api.twofa.GalveLiaService
import teldalia.NoWalletException
import teldalia.WalletException
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import analytics.AnalyticsTracker
import io.reactivex.Single
import io.reactivex.SingleEmitter
import reactive.subject.BehaviorSubject

/**
 * The context is used only to build the client, and analytics is passed on to BaseService.
 */
class GalveLiaServiceImpl(context: Context, analytics: AnalyticsTracker) : BaseService(analytics), GalveLiaService {

    companion object

    /**
     * Holds no value until the client first connects, suspends or fails to connect. Afterwards it
     * holds the latest of true (connected) or false (suspended or failed to connect).
     */
    val connectionSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Built once in init and reused by every call. Nothing in this class disconnects it.
     */
    private val apiClient: GoogleApiClient

    /**
     * Property initializers and init blocks run in declaration order, so connectionSubject already
     * exists when these listeners are registered and connect() is called.
     */
    init {
        // A connection failure and a suspension both publish false, so later queries fail through
        // getConnection until onConnected publishes true again.
        apiClient = GoogleApiClient.Builder(context).addApi(TapAndPay.API).addOnConnectionFailedListener {
            Log.e("GalveLiaServiceImpl", "Failed with $it")
            connectionSubject.onNext(false)
        }.addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnectionSuspended(cause: Int) {
                Log.e("GalveLiaServiceImpl", "Connection suspended")
                connectionSubject.onNext(false)
            }

            override fun onConnected(bundle: Bundle?) {
                Log.e("GalveLiaServiceImpl", "Connected")
                connectionSubject.onNext(true)
            }
        }).build().apply {
            // connect() returns at once; until a callback fires, connectionSubject holds no value
            // and getConnection waits for the first one.
            connect()
        }
    }

    override fun getWalletId(): Single<String> {
        Log.d("GalveLiaServiceImpl", "Get wallet id with ${connectionSubject.value}")
        // Path: getConnection supplies the client, WalletIdFunction asks for the active wallet id,
        // and WalletIdCallback completes the Single; the chain is then wrapped by
        // snitchToAnalytics under the tag getWalletId.
        return getConnection(apiClient).flatMap(WalletIdFunction).snitchToAnalytics("getWalletId")
    }

    override fun getHardwareId(): Single<String> {
        // Same path as getWalletId but through HardwareIdFunction, and without the
        // snitchToAnalytics wrapping.
        return getConnection(apiClient).flatMap(HardwareIdFunction)
    }

    override fun getCardNetwork(isPrimary: Boolean): Int {
        // Gives the same numbers as toNetworkCode and getTokenServideProvider: 4 when isPrimary is
        // true and 3 otherwise.
        return if (isPrimary) 4 else 3
    }

    private fun toNetworkCode(isPrimary: Boolean): Int {
        return if (isPrimary) 4 else 3
    }

    override fun getTokenStatus(tokenRefId: String, isPrimary: Boolean): Single<TokenStatus> {
        Log.d("GalveLiaServiceImpl", "Get token status id with ${connectionSubject.value} and $tokenRefId")
        // Each call builds a new TokenStatusFunction, which fixes networkId from isPrimary (true
        // gives 4) together with tokenRefId. The Single succeeds only in the case accepted by
        // TokenStatusCallback.
        return getConnection(apiClient).flatMap(TokenStatusFunction(isPrimary, tokenRefId)).snitchToAnalytics("getTokenStatus")
    }

    override fun createWallet(activity: Activity, requestCode: Int) {
        TapAndPay.TapAndPay.createWallet(apiClient, activity, requestCode)
    }

    override fun pushTokenize(activity: Activity, requestCode: Int, opaquePaymentCardPayload: String, month: Int, year: Int, cardName: String, cardLast4Digits: String) {
        // The payload string is turned into bytes with Kotlin's default UTF-8 charset before it
        // goes into the request.
        val request: PushTokenizeRequest = PushTokenizeRequest.Builder().setOpaquePaymentCard(opaquePaymentCardPayload.toByteArray()).setNetwork(month).setTokenServiceProvider(year).setDisplayName(cardName).setLastDigits(cardLast4Digits).build()
        // The client is used whatever its connection state, and requestCode is passed on so the
        // activity can match the result.
        TapAndPay.TapAndPay.pushTokenize(apiClient, activity, request, requestCode)
    }

    override fun removeCardFromWallet(activity: Activity, networkId: Int, tokenReferenceId: String, tokenProviderId: Int) {
        // The arguments are reordered: the library call takes the token reference id and provider
        // before networkId. markCardAsDefault follows the same order.
        TapAndPay.TapAndPay.requestDeleteToken(apiClient, activity, tokenReferenceId, tokenProviderId, networkId)
    }

    override fun markCardAsDefault(activity: Activity, networkId: Int, tokenReferenceId: String, tokenProviderId: Int) {
        TapAndPay.TapAndPay.requestSelectToken(apiClient, activity, tokenReferenceId, tokenProviderId, networkId)
    }

    override fun getTokenServideProvider(isPrimary: Boolean): Int {
        return if (isPrimary) 4 else 3
    }

    /**
     * Emits the client once connected, or fails if the client is not connected yet
     */
    fun getConnection(googleApiClient: GoogleApiClient): Single<GoogleApiClient> {
        connectionSubject.value
        // Takes the first value the subject gives and turns it into the client or an error. If the
        // subject holds true, the client is emitted. If it holds false, for example after a
        // suspension, the Single fails with WalletException. If it holds nothing yet, the Single
        // waits for the first callback.
        return connectionSubject.first(false).flatMap {
            if (it) Single.just(googleApiClient) else Single.error(WalletException("Not connected yet to GoogleApiClient"))
        }
    }

    /**
     * An inner class so that its initializer can call the outer toNetworkCode. networkId is
     * computed once per instance; for example, isPrimary false gives 3.
     */
    private inner class TokenStatusFunction(isPrimary: Boolean, private val tokenRefId: String) : (GoogleApiClient) -> Single<TokenStatus> {
        val networkId = toNetworkCode(isPrimary)
        override fun invoke(apiClient: GoogleApiClient): Single<TokenStatus> {
            return Single.create<TokenStatus> { subscribeTokenStatus(apiClient, networkId, tokenRefId, it) }
        }

        private fun subscribeTokenStatus(client: GoogleApiClient, networkId: Int, tokenRefId: String, subscription: SingleEmitter<TokenStatus>) {
            // The pending result is resolved by TokenStatusCallback, which owns the emitter from
            // this point on.
            val future = TapAndPay.TapAndPay.getTokenStatus(client, networkId, tokenRefId)
            val callback = TokenStatusCallback(subscription, tokenRefId)
            future.setResultCallback(callback)
        }
    }

    private inner class TokenStatusCallback(private val subscription: SingleEmitter<TokenStatus>, private val tokenRefId: String) : ResultCallback<TapAndPay.GetTokenStatusResult> {

        override fun onResult(result: TapAndPay.GetTokenStatusResult) {
            Log.d("GalveLiaServiceImpl", "Get token status result fetched ${result.status.isSuccess} with ${result.status.status} = ${result.status.statusMessage}")
            // Success needs both an OK status and token state 5. The second TokenStatus flag is
            // then always true, and isSelected fills the third.
            if (result.status.isSuccess) {
                val state = result.tokenStatus.tokenState
                if (state == 5) {
                    val isDefault: Boolean = result.tokenStatus.isSelected
                    Log.d("GalveLiaServiceImpl", "Get token status result fetched isDefault $isDefault")
                    subscription.onSuccess(TokenStatus(tokenRefId, true, isDefault))
                } else {
                    // Any other state, even with an OK status, fails with a WalletException whose
                    // message includes that state.
                    subscription.onError(WalletException("Failed to fetch status with ${result.status.isSuccess} and $state and $result"))
                }
            } else {
                subscription.onError(WalletException("Failed to fetch status with ${result.status.isSuccess} and $result"))
            }
        }
    }

    /**
     * Gets the wallet id
     */
    private object WalletIdFunction : (GoogleApiClient) -> Single<String> {

        /**
         * A singleton object, because it uses no outer state; one instance serves every
         * getWalletId call.
         */
        override fun invoke(apiClient: GoogleApiClient): Single<String> {
            return Single.create<String> { subscribeWalletId(apiClient, it) }
        }

        private fun subscribeWalletId(client: GoogleApiClient, subscription: SingleEmitter<String>) {
            // An exception thrown while asking for the wallet id is caught and sent to the emitter
            // as a WalletException, so the Single fails rather than throwing.
            try {
                TapAndPay.TapAndPay.getActiveWalletId(client).setResultCallback(WalletIdCallback(subscription))
            } catch (ex: Exception) {
                Log.e(GalveLiaServiceImpl::class.java.simpleName, "Failed on getActiveWalletId", ex)
                subscription.onError(WalletException(ex))
            }
        }
    }

    /**
     * Callback for wallet id
     */
    private class WalletIdCallback(private val subscription: SingleEmitter<String>) : ResultCallback<TapAndPay.GetActiveWalletIdResult> {

        override fun onResult(result: TapAndPay.GetActiveWalletIdResult) {
            Log.d("GalveLiaServiceImpl", "$result fetched")
            if (result.status.isSuccess) {
                val walletId = result.activeWalletId
                Log.d("GalveLiaServiceImpl", "Found wallet id $walletId")
                subscription.onSuccess(walletId)
            } else {
                // Status 15002 becomes NoWalletException. Any other failing code becomes
                // WalletException with the code in its message; for example, 8 gives "Failed to
                // get a wallet id with 8".
                val statusCode = result.status.getStatusCode()
                if (statusCode == 15002) {
                    Log.d("GalveLiaServiceImpl", "Could not get any token TAP_AND_PAY_NO_ACTIVE_WALLET")
                    subscription.onError(NoWalletException())
                } else {
                    Log.d("GalveLiaServiceImpl", "Could not get any token $statusCode")
                    subscription.onError(WalletException("Failed to get a wallet id with $statusCode"))
                }
            }
        }
    }

    /**
     * Gets the hardware id
     */
    private object HardwareIdFunction : (GoogleApiClient) -> Single<String> {

        override fun invoke(apiClient: GoogleApiClient): Single<String> {
            return Single.create<String> { subscribeHardwareId(apiClient, it) }
        }

        private fun subscribeHardwareId(client: GoogleApiClient, subscription: SingleEmitter<String>) {
            // There is no try/catch here, unlike subscribeWalletId; RxJava's Single.create sends
            // an exception thrown in its subscriber to the emitter.
            TapAndPay.TapAndPay.getStableHardwareId(client).setResultCallback(HardwareIdCallback(subscription))
        }
    }

    /**
     * Callback for hardware id
     */
    private class HardwareIdCallback(private val subscription: SingleEmitter<String>) : ResultCallback<TapAndPay.GetStableHardwareIdResult> {

        override fun onResult(result: TapAndPay.GetStableHardwareIdResult) {
            if (result.status.isSuccess) {
                val stableHardwareId = result.stableHardwareId
                Log.d("GalveLiaServiceImpl", "getStableHardwareId: $stableHardwareId")
                // A successful status with an empty id still fails, so subscribers only ever
                // receive a non-empty hardware id.
                if (stableHardwareId.isEmpty())
                    subscription.onError(WalletException("Empty stableHardwareId, make sure you have a walletId first!"))
                else
                    subscription.onSuccess(stableHardwareId)
            } else {
                subscription.onError(WalletException("Failed to obtain stableHardwareId"))
            }
        }
    }

    /**
     * Builds a new MacServiceThrowable from the old one's HTTP status code, error type, URL and
     * message.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType, macServiceThrowableOld.url, macServiceThrowableOld.message);
    }

}
