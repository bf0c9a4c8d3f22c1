/*
 * Decides whether geofence-triggered trip planning is offered, and tracks what stage a trip is at.
 * It draws on a remote trip service, card and account data, remote config lists, feature flags,
 * location consent, a stored preference and an encrypted travel-time tracker. Most checks are
 * Singles that are zipped together and subscribed on the I/O scheduler, and they nest:
 * canStartTrip uses isTravelTracking, which uses isEligibleForTripPlanning, which uses
 * isGeofencingEnabled. The tracker stored under one encrypted key is shared state: clearTrip
 * resets it, observeUserTripStatus writes exit and return times into it, and isTravelTimeEligible
 * and observeTripWrapper read it.
 */
package app.geofence

import app.auth.UserRepository
import app.cards3.CardService
import app.common.ObservablePreferences
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.StateSource
import app.location.LocationConsent
import app.notification2.NotificationRepository
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.time.TimeSource
import app.travel.TravelDataSource
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.trip.model.Article
import au.com.valrevan.repository.trip.model.ArticleList
import au.com.valrevan.repository.trip.model.GeofenceTrigger
import au.com.valrevan.repository.trip.model.GeofenceTriggerList
import au.com.valrevan.repository.trip.model.TravelTimeTracker
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.repository.user.model.UserProfile
import com.valrevan.service.api.trip.TripService
import com.valrevan.service.api.trip.model.TripDto

class TripPlanningRepository(
    private val tripService: TripService,
    private val cardsRepository: CardService,
    private val userRepository: UserRepository,
    private val requestScheduler: SchedulerProvider,
    private val featureFlagManager: StateSource,
    private val featureFlagNamePlanTrip: String,
    private val featureFlagNamePlanTripSuggestion: String, private val remoteConfig: PreferenceStore2,
    private val configArticleListName: String,
    private val notificationRepository: NotificationRepository,
    private val configTicketPlaneVendors: String,
    private val encryptedRepository: EncryptedRepository,
    private val featureFlagNameGeofencingTriggerToPlanTrip: String,
    private val configGeofenceTriggerListName: String,
    private val repository: ObservablePreferences,
    private val locationPermissionRepository: LocationConsent,
    private val kronosRepository: TimeSource, private val travelModeRepository: TravelDataSource,
    private val consumerName: String
) : TripDataSource {

    /**
     * A card counts as blocked when Card.CONDITION_CAN_ACTIVATE returns false for it; both
     * isGeofencingEnabled and getAccountList filter on this.
     */
    private fun isCardBlocked(card: Card): Boolean = !Card.CONDITION_CAN_ACTIVATE(card)

    /**
     * Mapping runs inside defer, so a TripValidationException from toDto reaches the subscriber as
     * an error signal rather than being thrown when the Completable is built. toSingleDefault
     * carries the DTO through the service call, and ignoreElement then drops it, leaving callers
     * only completion or error.
     */
    override fun createTrip2(trip: Trip): io.reactivex.Completable {
        return io.reactivex.Single.defer {
            try {
                val tripDto = TripDtoMapper.toDto(trip)
                tripDto.toSingle()
            } catch (e: TripValidationException) {
                io.reactivex.Single.error<TripDto>(e)
            }
        }.flatMap { tripDto: TripDto -> tripService.createTrip(tripDto).toSingleDefault(tripDto) }.ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getUserProfile(): io.reactivex.Observable<UserProfile> {
        return userRepository.getUserProfile().toObservable()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Emits true only when all four sources are true: at least one geofence trigger is configured,
     * the user is eligible, location access is granted, and the notification preference is on. An
     * error in any source fails the whole zip.
     */
    override fun isTravelTracking(): io.reactivex.Single<Boolean> {
        return io.reactivex.Single.zip(
            io.reactivex.Single.defer { (!getGeofenceTriggers().isEmpty()).toSingle() }
                .subscribeOn(requestScheduler.ioScheduler),
            isEligibleForTripPlanning(),
            locationPermissionRepository.observeLocationAccess(),
            isNotificationEnabled(),
            io.reactivex.functions.Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { t1, t2, t3, t4 -> t1 && t2 && t3 && t4 })
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Same trigger and eligibility test as isTravelTracking, but without the location and
     * notification conditions.
     */
    override fun observeEnabled(): io.reactivex.Single<Boolean> {
        return io.reactivex.Single.zip(
            io.reactivex.Single.defer { (!getGeofenceTriggers().isEmpty()).toSingle() }
                .subscribeOn(requestScheduler.ioScheduler),
            isEligibleForTripPlanning(),
            io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Adds the 24-hour travel-time rule on top of isTravelTracking.
     */
    override fun canStartTrip(): io.reactivex.Single<Boolean> {
        return io.reactivex.Single.zip(
            isTravelTracking(),
            isTravelTimeEligible(),
            io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getArticles(): io.reactivex.Single<List<Article>> {
        return io.reactivex.Single.defer {
            loadArticleList().toSingle()
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Check condition for travel time with following rules :-
     *
     * 1. we log 3 events.
     *      a. Time user entered geo fencing.
     *      b. Time user went outside Australia.
     *      c. Time user re-entered in Australia.
     *
     * 2. True when the airport was not entered within the last 24 hours, and no trip
     * that left Australia ended less than 24 hours ago.
     * */
    private fun isTravelTimeEligible(): io.reactivex.Single<Boolean> {
        // Example for the first clause: with the airport entered at T, a check at T+23h gives
        // false and one at exactly T+24h gives true, because the test uses <=. The second clause
        // only blocks when all three times are set, for instance returning at R and checking at
        // R+10h.
        return io.reactivex.Single.defer {
            loadTravelTimeTracker().run {
                ((timeEnteredAirport == null || (timeEnteredAirport + MILLIS_PER_DAY) <= kronosRepository.nowMillis()) &&
                        (timeEnteredAirport == null || timeExitedAustralia == null || timeReturnedToAustralia == null || (timeReturnedToAustralia + MILLIS_PER_DAY) <= kronosRepository.nowMillis()))
            }.toSingle()
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Geofencing Enablement for following conditions:-
     *
     * 1. Trip planning is enabled (see isGeofencingEnabled).
     * 2. Feature flag for the geofencing trigger is on.
     * 3. Location Permission is granted.
     * */
    fun isEligibleForTripPlanning(): io.reactivex.Single<Boolean> {
        // The flag and location access are only queried when isGeofencingEnabled emits true;
        // otherwise the result is false without touching either.
        return isGeofencingEnabled().flatMap { isEligibleForTripPlanningValue ->
            if (isEligibleForTripPlanningValue) {
                io.reactivex.Single.zip(
                    io.reactivex.Single.defer {
                        featureFlagManager.isAllowed(featureFlagNameGeofencingTriggerToPlanTrip).toSingle()
                    }.subscribeOn(requestScheduler.ioScheduler),
                    locationPermissionRepository.observeLocationAccess(),
                    io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            } else {
                false.toSingle()
            }
        }
    }

    /**
     * Geofencing Enablement for following conditions:-
     *
     * 1. Feature flag for trip planning is on.
     * 2. A card that can't be activated exists.
     * */
    override fun isGeofencingEnabled(): io.reactivex.Single<Boolean> {
        // The feature flag is read when this method is called, not when the Single is subscribed.
        // A null card list counts as empty, and an error loading cards becomes false. For example,
        // two cards of which one cannot be activated give true.
        return (if (featureFlagManager.isAllowed(featureFlagNamePlanTrip)) {
            cardsRepository.getCardDetailsList().map { it.cardList ?: emptyList() }
                .map { it.filter { card -> isCardBlocked(card) } }
                .map { cardList ->
                    cardList.size > 0
                }.onErrorReturn { false }
        } else {
            io.reactivex.Single.just(false)
        }).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Falls back to true when the preference has never been stored, so notifications count as
     * enabled by default.
     */
    fun isNotificationEnabled(): io.reactivex.Single<Boolean> {
        return io.reactivex.Single.defer {
            repository.getBoolean(
                PREF_GEOFENCING_NOTIFICATION_ENABLED,
                true
            ).toSingle()
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * A null model gives an empty list. Accounts without a card, or whose card can still be
     * activated, are dropped.
     */
    override fun getAccountList(): io.reactivex.Observable<List<Account>> {
        return cardsRepository.getAccountList()
            .map { it.modelOrNull?.accountList?.toList() ?: emptyList() }
            .map { list ->
                list.filter { account ->
                    // Block condition for Card
                    val card = account.card
                    card != null && isCardBlocked(card)
                }
            }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getGeofenceTriggers(): List<GeofenceTrigger> {
        try {
            // A missing config entry or any exception yields an empty list. isTravelTracking and
            // observeEnabled both need a non-empty list, so both then report false.
            return remoteConfig.get(
                GeofenceTriggerList::class.java,
                configGeofenceTriggerListName
            )?.toList() ?: emptyList()
        } catch (error: Exception) {
            timber.log.Timber.tag(this.javaClass.simpleName).e(error)
        }
        return emptyList()
    }

    /**
     * Follows the same pattern as getGeofenceTriggers: a missing entry or an exception gives an
     * empty list, and exceptions are logged.
     */
    private fun loadArticleList(): List<Article> {
        return try {
            remoteConfig.get(ArticleList::class.java, configArticleListName)?.toList()
                ?: emptyList()
        } catch (e: Exception) {
            timber.log.Timber.tag(this.javaClass.simpleName).e(e)
            emptyList()
        }
    }

    /**
     * The lambda argument is whether the user is abroad. This is not read-only, because two
     * branches write a timestamp back to the tracker. The tracker work runs on whichever thread
     * isUserAbroad emits on, since the later subscribeOn covers only the inner Single.
     */
    override fun observeUserTripStatus(): io.reactivex.Single<UserTripStatus> {
        return travelModeRepository.isUserAbroad()
            .flatMap {
                val status: UserTripStatus = loadTravelTimeTracker().run {
                    // With no airport entry recorded, there is no trip in progress.
                    if (timeEnteredAirport == null) {
                        return@run UserTripStatus.Started
                    } else if (timeExitedAustralia == null && it) {
                        encryptedRepository.putValue(
                            TRAVEL_TIME_TRACKER_KEY,
                            copy(timeExitedAustralia = kronosRepository.nowMillis())
                        )
                        return@run UserTripStatus.Ready
                    } else if (timeExitedAustralia == null && !it) {
                        return@run UserTripStatus.Paused
                    } else if (timeReturnedToAustralia == null && it) {
                        return@run UserTripStatus.Cancelled
                    } else if (timeReturnedToAustralia == null && !it) {
                        encryptedRepository.putValue(
                            TRAVEL_TIME_TRACKER_KEY,
                            copy(timeReturnedToAustralia = kronosRepository.nowMillis())
                        )
                        return@run UserTripStatus.Completed

                    } else {
                        // With all three times recorded, the cycle reports Started again.
                        return@run UserTripStatus.Started
                    }
                }
                status.toSingle().subscribeOn(requestScheduler.ioScheduler)
            }
    }

    /**
     * Replaces the stored tracker with a new one built with only the airport entry time set to
     * now. This starts the 24-hour wait in isTravelTimeEligible and moves observeUserTripStatus
     * past its first branch.
     */
    override fun clearTrip() {
        encryptedRepository.putValue(
            TRAVEL_TIME_TRACKER_KEY,
            TravelTimeTracker(timeEnteredAirport = kronosRepository.nowMillis())
        )
    }

    override fun observeTripWrapper(): io.reactivex.Single<UserTripWrapper> {
        // The status runs first because it may write the tracker; the zip then reloads the tracker
        // so the wrapper sees any time just stamped. canStartTrip reads the tracker independently.
        return observeUserTripStatus().flatMap { t1 ->
            io.reactivex.Single.zip(
                io.reactivex.Single.defer { loadTravelTimeTracker().toSingle() },
                canStartTrip(),
                io.reactivex.functions.BiFunction<TravelTimeTracker, Boolean, UserTripWrapper> { t2, t3 ->
                    UserTripWrapper(
                        kronosRepository.nowMillis(),
                        t2,
                        t1,
                        t3
                    )
                })
        }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Returns a default TravelTimeTracker when nothing is stored under the key.
     */
    private fun loadTravelTimeTracker(): TravelTimeTracker {
        return encryptedRepository.getOrDefault(
            TravelTimeTracker::class.java,
            TRAVEL_TIME_TRACKER_KEY, TravelTimeTracker()
        )
    }

    /**
     * Returns the consumerName passed to the constructor.
     */
    override fun getName(): String = consumerName

    companion object {

        /**
         * Encrypted storage key for the tracker, shared by every read and write in this class;
         * changing it would orphan trackers that are already stored.
         */
        private const val TRAVEL_TIME_TRACKER_KEY = "geofencingTravelTimeTracker"

        /**
         * Preference key read by isNotificationEnabled, which must stay unchanged to keep reading
         * values already stored.
         */
        private const val PREF_GEOFENCING_NOTIFICATION_ENABLED = "geofencingPushNOtificationEnable"

        /**
         * 24 h × 60 min × 60 s × 1000 ms = 86,400,000, the cool-down used in isTravelTimeEligible.
         */
        private const val MILLIS_PER_DAY = 86_400_000L
    }
}
