package app.location

import p00.b_2
import p00.v_2

interface LocationConsent {

    /**
     * True only when the feature flag, system permission and stored consent all hold.
     */
    fun observeLocationAccess(): v_2<Boolean>

    fun dismissLocationHint(): b_2

    fun observeShowHint(): v_2<Boolean>

    fun getConsumers(): v_2<List<LocationConsumer>>

    fun isConsentGiven(): Boolean

    fun setConsentGiven(consented: Boolean)

    fun observeLocationServicesEnabled(): v_2<Boolean>

    fun addConsumer(consumer: LocationConsumer)

}
