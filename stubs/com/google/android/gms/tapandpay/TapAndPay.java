// Stand-in for Google Pay TapAndPay's client (play-services-tapandpay, proprietary; not served
// here). There is no device wallet on this host: the client connects, and every call answers as a
// device without an active wallet does.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class TapAndPay {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("TapAndPay.API", new ClientBuilder(), new Api.ClientKey<WalletClient>());

    public static final TapAndPayApi TapAndPay = new TapAndPayApi();

    private TapAndPay() {
    }

    public interface GetActiveWalletIdResult extends Result {
        String getActiveWalletId();
    }

    public interface GetStableHardwareIdResult extends Result {
        String getStableHardwareId();
    }

    public interface GetTokenStatusResult extends Result {
        TokenStatus getTokenStatus();
    }

    /** The calls of the client; each answers at once. */
    public static final class TapAndPayApi {
        private TapAndPayApi() {
        }

        /** There is no wallet app here to open, so nothing is started. */
        public void createWallet(GoogleApiClient client, Activity activity, int requestCode) {
        }

        /** There is no wallet here to take the card, so nothing is started. */
        public void pushTokenize(GoogleApiClient client, Activity activity, PushTokenizeRequest request, int requestCode) {
        }

        /** There is no wallet here that holds the token, so nothing is started. */
        public void requestDeleteToken(GoogleApiClient client, Activity activity, String tokenReferenceId, int tokenServiceProvider, int requestCode) {
        }

        /** There is no wallet here that holds the token, so nothing is started. */
        public void requestSelectToken(GoogleApiClient client, Activity activity, String tokenReferenceId, int tokenServiceProvider, int requestCode) {
        }

        public PendingResult<GetActiveWalletIdResult> getActiveWalletId(GoogleApiClient client) {
            final Status status = new Status(TAP_AND_PAY_NO_ACTIVE_WALLET);
            return new DoneResult<GetActiveWalletIdResult>(new GetActiveWalletIdResult() {
                @Override
                public String getActiveWalletId() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }

        /** Without a wallet the device has no stable hardware id yet: the answer is empty. */
        public PendingResult<GetStableHardwareIdResult> getStableHardwareId(GoogleApiClient client) {
            final Status status = new Status(CommonStatusCodes.SUCCESS);
            return new DoneResult<GetStableHardwareIdResult>(new GetStableHardwareIdResult() {
                @Override
                public String getStableHardwareId() {
                    return "";
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }

        public PendingResult<GetTokenStatusResult> getTokenStatus(GoogleApiClient client, int tokenServiceProvider, String tokenReferenceId) {
            final Status status = new Status(TAP_AND_PAY_NO_ACTIVE_WALLET);
            return new DoneResult<GetTokenStatusResult>(new GetTokenStatusResult() {
                @Override
                public TokenStatus getTokenStatus() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    }

    /** A result that is already there: a callback gets it as soon as it is set. */
    private static final class DoneResult<R extends Result> extends PendingResult<R> {
        private final R result;

        DoneResult(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        /**
         * cancel does nothing and isCanceled always answers false in this stub. In Play services'
         * PendingResult, a cancelled result reports true and its callback is not run.
         */
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        /**
         * In this stub the callback runs at once on the calling thread, and the timed overload
         * ignores its timeout. Play services' PendingResult delivers the result through a handler
         * on the client's looper instead.
         */
        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }
    }

    private static final class ClientBuilder extends Api.AbstractClientBuilder<WalletClient, Api.ApiOptions.NoOptions> {
        @Override
        public WalletClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return new WalletClient(looper, callbacks);
        }
    }

    /**
     * The connection to the wallet service: it needs no binding, so it reports itself connected on
     * the client's looper as soon as it is asked to connect.
     */
    private static final class WalletClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private volatile boolean connected;

        WalletClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                    connectionCallbacks.onConnected(null);
                }
            });
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        /**
         * This answers false even between connect() and the posted report. A Play services client
         * reports true while its connection is in progress.
         */
        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }
    }
}
