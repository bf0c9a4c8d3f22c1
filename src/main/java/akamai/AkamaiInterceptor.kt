/*
 * OkHttp interceptor that copies each outgoing request's headers, appends sensor-data headers
 * unless a feature flag switches them off, and sends the rebuilt request down the chain.
 */
package akamai

import app.common.StateSource
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Headers

class AkamaiInterceptor(private val akamaiHelper: AkamaiHelper,
                        private val featureFlagManager: StateSource,
                        private val featureFlagNameDisableAkamai: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newHeaders = addSensorHeaders(request).build()
        return chain.proceed(request.newBuilder().headers(newHeaders).build())
    }

    protected fun addSensorHeaders(request: Request)
        = request
            .headers()
            .newBuilder()
            .apply {
                // When the flag named by featureFlagNameDisableAkamai is allowed, nothing is added
                // and the request keeps its original headers.
                if (!featureFlagManager.isAllowed(featureFlagNameDisableAkamai)) {
                    // A null result from getSensorData skips only this header; ch-ben-id is still
                    // added.
                    akamaiHelper.getSensorData()?.let {
                        add("X-acf-sensor-data", it)
                    }
                    add("ch-ben-id", "1")
                }
            }

}
