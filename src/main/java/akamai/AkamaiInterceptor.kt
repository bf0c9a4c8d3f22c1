package akamai

import app.common.StateSource
import x20.a0_2
import x20.g0_2
import x20.i0_2
import x20.y_2

class AkamaiInterceptor(private val akamaiHelper: AkamaiHelper,
                        private val featureFlagManager: StateSource,
                        private val featureFlagNameDisableAkamai: String) : a0_2 {

    override fun intercept(chain: a0_2.a_2): i0_2 {
        val request = chain.e()
        val newHeaders = addSensorHeaders(request).f()
        return chain.d(request.h().e(newHeaders).b())
    }

    protected fun addSensorHeaders(request: g0_2)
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
