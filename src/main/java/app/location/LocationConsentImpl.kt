/*
 * Decides whether location may be used and whether a consent hint should show by combining a
 * feature flag, the system location permission and Boolean flags kept in ObservablePreferences.
 * Each check is wrapped in Single.defer and subscribed on the I/O scheduler, so nothing is read
 * until a subscriber arrives. observeLocationAccess and observeShowHint each zip three Boolean
 * Singles through a private combiner. Consumers are registered with addConsumer, and getConsumers
 * later keeps only those whose observeEnabled emits true.
 */
package app.location

import android.content.Context
import android.os.Build
import app.common.ObservablePreferences
import app.common.SchedulerProvider
import app.common.StateSource
import app.reactive.toSingle
import app.util.LocationPermissionHelper
import io.reactivex.Completable
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3

private const val USE_LOCATION_SERVICES = "ConsentLocationServices"

private const val HINT_LOCATION_SERVICES_SHOWN = "HintLocationServices2"

class LocationConsentImpl(
    private val context: Context,
    private val featureFlagManager: StateSource,
    private val useLocationServiceFeatureFlagName: String,
    private val requestScheduler: SchedulerProvider,
    private val repository: ObservablePreferences
) : LocationConsent {

    /**
     * Consumers in registration order, read when the getConsumers Single is subscribed; add does
     * no duplicate check, so a consumer added twice appears twice.
     */
    private val consumers: ArrayList<LocationConsumer> = arrayListOf()

    /**
     * Consent is read lazily through Single.defer, so a value written by setConsentGiven after
     * this call but before subscription is still seen.
     */
    override fun observeLocationAccess() =
        Single.zip(
            observeLocationServicesEnabled(),
            observeSystemLocationPermission(),
            Single.defer { consentSource() }.subscribeOn(requestScheduler.ioScheduler),
            AllEnabledCombiner<Boolean, Boolean, Boolean, Boolean>()
        ).subscribeOn(requestScheduler.ioScheduler)

    override fun dismissLocationHint() =
        Completable.defer { markHintShown() }.subscribeOn(requestScheduler.ioScheduler)

    // The hint is shown while the feature is on, consent is not yet given and the hint was not dismissed.
    override fun observeShowHint() =
        Single.zip(
            observeLocationServicesEnabled(),
            Single.defer { consentSourceForHint() }.subscribeOn(requestScheduler.ioScheduler),
            Single.defer { hintShownSource() }.subscribeOn(requestScheduler.ioScheduler),
            EnabledNotConsentedCombiner<Boolean, Boolean, Boolean, Boolean>()
        ).subscribeOn(requestScheduler.ioScheduler)

    /**
     * Each consumer's enabled Single becomes an empty Maybe when false; flatMapMaybe merges the
     * survivors and toList collects them, so the result may follow emission order rather than
     * registration order.
     */
    override fun getConsumers() =
        Observable.fromIterable(consumers).flatMapMaybe(ConsumerFilter.instance).toList()
            .subscribeOn(requestScheduler.ioScheduler)

    /**
     * A missing key reads as false, so consent stays off until setConsentGiven(true) is called.
     */
    override fun isConsentGiven() =
        repository.getBoolean(USE_LOCATION_SERVICES, false)

    override fun setConsentGiven(consented: Boolean) {
        repository.putBoolean(USE_LOCATION_SERVICES, consented)
    }

    override fun observeLocationServicesEnabled() =
        Single.defer { featureFlagSource() }.subscribeOn(requestScheduler.ioScheduler)

    override fun addConsumer(consumer: LocationConsumer) {
        consumers.add(consumer)
    }

    private class AllEnabledCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
        /**
         * Example: flag true, permission true, consent false gives false; only three true inputs
         * give true.
         */
        override fun apply(t1: T1, t2: T2, t3: T3) =
            (t1 as Boolean && t2 as Boolean && t3 as Boolean) as R
    }

    private class EnabledNotConsentedCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
        /**
         * The second input is negated: flag true, consent false and hint flag true give true,
         * while a given consent turns the result false.
         */
        override fun apply(t1: T1, t2: T2, t3: T3) =
            (t1 as Boolean && !(t2 as Boolean) && t3 as Boolean) as R
    }

    private fun observeSystemLocationPermission() =
        Single.defer { systemLocationPermissionSource() }.subscribeOn(requestScheduler.ioScheduler)

    private fun featureFlagSource() =
        featureFlagManager.isAllowed(useLocationServiceFeatureFlagName).toSingle()

    private fun consentSource() =
        isConsentGiven().toSingle()

    private fun systemLocationPermissionSource(): Single<Boolean> {
        // Runtime location permission exists only from Android M, so older devices count as
        // granted.
        val hasPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            LocationPermissionHelper.isLocationGranted(context)
        }
        return hasPermission.toSingle()
    }

    private fun markHintShown(): Completable {
        // Writes false under the hint key; hintShownSource defaults to true, so afterwards the
        // third input of observeShowHint is false and the hint stays hidden.
        repository.putBoolean(HINT_LOCATION_SERVICES_SHOWN, false)
        return Completable.complete()
    }

    private fun consentSourceForHint() = isConsentGiven().toSingle()

    private fun hintShownSource() = repository.getBoolean(HINT_LOCATION_SERVICES_SHOWN, true).toSingle()

    // Emits the consumer only when it reports itself as enabled.
    private class ConsumerFilter private constructor() : (LocationConsumer) -> MaybeSource<out LocationConsumer> {

        companion object {
            /**
             * Holds no state, so one shared instance serves every getConsumers call.
             */
            val instance = ConsumerFilter()
        }

        override fun invoke(locationConsumer: LocationConsumer): MaybeSource<out LocationConsumer> {
            return locationConsumer.observeEnabled().filter(BooleanIdentity.instance).map(ConsumerProvider(locationConsumer))
        }


        // Discards the emitted flag and returns the captured consumer, turning a value that passed
        // the filter back into its consumer.
        private class ConsumerProvider(private val consumer: LocationConsumer) : (Boolean) -> LocationConsumer {
            override fun invoke(enabled: Boolean): LocationConsumer {
                return consumer
            }

        }

        private class BooleanIdentity private constructor()  : (Boolean) -> Boolean {
            companion object {
                val instance = BooleanIdentity()
            }

            override fun invoke(enabled: Boolean): Boolean {
                return enabled
            }

        }

    }

    companion object

}
