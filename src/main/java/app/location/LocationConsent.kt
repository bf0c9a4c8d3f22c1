/*
 * Declares how location consent is stored and read, whether location access and its hint apply,
 * and which registered consumers are listed.
 */
package app.location

import io.reactivex.Completable
import io.reactivex.Single

interface LocationConsent {

    fun observeLocationAccess(): Single<Boolean>

    fun dismissLocationHint(): Completable

    fun observeShowHint(): Single<Boolean>

    fun getConsumers(): Single<List<LocationConsumer>>

    fun isConsentGiven(): Boolean

    fun setConsentGiven(consented: Boolean)

    fun observeLocationServicesEnabled(): Single<Boolean>

    fun addConsumer(consumer: LocationConsumer)

}
