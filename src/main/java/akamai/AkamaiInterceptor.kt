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
        val request = chain.e()
        val newHeaders = addSensorHeaders(request).f()
        return chain.d(request.h().e(newHeaders).b())
    }

    protected fun addSensorHeaders(request: Request)
        = request
            .e()
            .f()
            .apply {
                // Sensor headers are added only when the disable flag is not allowed; null sensor
                // data still sends ch-ben-id.
                if (!featureFlagManager.isAllowed(featureFlagNameDisableAkamai)) {
                    akamaiHelper.getSensorData()?.let {
                        a("X-acf-sensor-data", it)
                    }
                    a("ch-ben-id", "1")
                }
            }

}
