/*
 * Implements ProductionApi by forwarding its term-deposit product lookup to a Retrofit client that
 * createApi builds. The client combines OkHttp from CachedApiProvider.buildClient, Gson with
 * MultiOptionalTypeAdapterFactory, and an Rx call adapter given ErrorResponseConverter and the
 * HTTP status tracker. Its base URL comes from an Android string resource rather than a server
 * environment.
 */
package app.api

import android.content.res.Resources

import au.com.valrevan.utils.gsonadapter.MultiOptionalTypeAdapterFactory

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.valrevan.service.api.ProductionApi
import com.valrevan.service.api.exception.rx.RxJavaAdapterErrorConverterFactory
import com.valrevan.service.api.network.HttpStatusTracker
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto

import analytics.AnalyticsTracker

import network.error.ErrorResponseConverter

import au.com.afg.R.string as ResourceIds

import network.auth.AuthHeaderInterceptor
import network.auth.ClientIdInterceptor

import io.reactivex.Scheduler
import io.reactivex.Single

import retrofit2.Retrofit
import app.retrofit.GsonConverterFactory

import ssl.SslModel

class TermDepositApiClient(
    private val timeout: Long,
    private val sslModel: SslModel,
    private val stethoInterceptor: StethoInterceptor,
    private val requestInterceptor: AuthHeaderInterceptor,
    private val loggingEnabled: Boolean,
    private val networkActivitiesInterceptor: NetworkActivityInterceptor,
    private val commonServiceInterceptor: ClientIdInterceptor,
    private val httpStatusTracker: HttpStatusTracker,
    private val errorConverter: ErrorResponseConverter,
    private val resources: Resources,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
) : ProductionApi, CachedApiProvider<ProductionApi>(sslModel, uiScheduler, analytics) {
    /**
     * null goes in the extra-interceptor position, so this client is built without a
     * TokenAuthenticator. The other interceptors are passed in the same order as buildClient's
     * parameters.
     */
    override fun createApi(): ProductionApi {
        val client = CachedApiProvider.buildClient(
            stethoInterceptor, timeout, sslModel.isSslEnabled,
            loggingEnabled, null, requestInterceptor, networkActivitiesInterceptor, commonServiceInterceptor)

        val gson = GsonBuilder()
            .registerTypeAdapterFactory(MultiOptionalTypeAdapterFactory())
            .create()

        // Resources.getString throws NotFoundException if productionApiBaseUrl is missing, and
        // Retrofit requires the value to end in "/".
        return Retrofit.Builder()
            .baseUrl(resources.getString(ResourceIds.productionApiBaseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(
                RxJavaAdapterErrorConverterFactory.create(errorConverter, httpStatusTracker)
            )
            .build()
            .create(ProductionApi::class.java)
    }

    /**
     * Obtains the API through getOrCreate() on each call and forwards productId and customHeader
     * unchanged.
     */
    override fun getTermDepositProduct(productId: String, customHeader: String): Single<TermDepositProductResponseDto> {
     return getOrCreate().getTermDepositProduct(productId, customHeader)
    }
}
