package app.location

import p00.v_2

/**
 * Implementations report whether this consumer is currently active; getConsumers in
 * LocationConsentImpl lists it only while that flag is true.
 */
interface LocationConsumer {

    fun observeEnabled(): v_2<Boolean>

    fun getName(): String

}
