/*
 * Builds the trip flow's presenters from the dependencies each call receives, and returns each one
 * as an interface type. One factory instance owns two BehaviorSubjects, a trip and a user profile.
 * Every presenter except the contact-us one gets the same trip subject, and only the
 * contact-details and planner presenters also get the profile subject. As a result, every
 * presenter from one factory shares one trip state, while a second factory starts with a fresh
 * trip. tripStartInteractor also changes that shared trip as a side effect of being called.
 */
package app.trip.di

import android.content.Context
import analytics.AnalyticsTracker
import app.functional.UnaryFunction
import app.geofence.TripDataSource
import app.account.UserAccountManager
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.ntb.data.NtbRepository
import app.reactive.requireValue
import app.time.TimeSource
import app.trip.presenter.ArrivalDatePresenter
import app.trip.presenter.ArticlePresenter
import app.trip.presenter.BackPressPresenter
import app.trip.presenter.BaseCountrySelectorPresenter
import app.trip.presenter.ContactUsPresenter
import app.trip.presenter.DatePresenter
import app.trip.presenter.DepartureDatePresenter
import app.trip.presenter.ItineraryPresenter
import app.trip.presenter.PickerPresenter
import app.trip.presenter.RiskyCountriesPresenter
import app.trip.presenter.SupportPresenter
import app.trip.presenter.TripActionsPresenter
import app.trip.presenter.TripCardSelectorPresenter
import app.trip.presenter.TripConfirmationPresenter
import app.trip.presenter.TripContactDetailsPresenter
import app.trip.presenter.TripCountriesPresenter
import app.trip.presenter.TripCountrySelectorPresenter
import app.trip.presenter.TripLandingPresenter
import app.trip.presenter.TripPlannerActions
import app.trip.presenter.TripPlannerPresenter
import app.trip.summary.CardItemMapper
import app.trip.summary.TripSummaryMapper
import app.wallpaper.WallpaperRepository
import contact.PhoneNumberValidator
import contact.SupportContactSource
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.repository.user.model.UserProfile
import authenticator.AuthAppProvider
import device.repository.DeviceRepository
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import java.util.Date

/**
 * cardMapper is used only by tripDetailsInteractor, where it is wrapped in a CardItemMapper.
 */
class TripInteractorFactory(private val cardMapper: UnaryFunction<Card, Int>) {
    /**
     * Seeded with a default Trip so that a current value exists from the start.
     * tripStartInteractor reads it through requireValue.
     */
    private val tripSubject: BehaviorSubject<Trip> = BehaviorSubject.createDefault(Trip())
    /**
     * Seeded with a default UserProfile and shared only by the contact-details and planner
     * presenters.
     */
    private val userProfileSubject: BehaviorSubject<UserProfile> = BehaviorSubject.createDefault(UserProfile())

    /**
     * The only presenter built without the shared trip subject, so it does not depend on trip
     * state.
     */
    fun supportInteractor(
        analytics: AnalyticsTracker,
        supportRepository: SupportContactSource
    ): SupportPresenter = ContactUsPresenter(analytics, supportRepository)

    /**
     * Method names do not match the concrete classes: this one returns a RiskyCountriesPresenter
     * typed as TripCountriesPresenter, so go by each body to see which presenter a call yields.
     */
    fun tripPlannerInteractor(analytics: AnalyticsTracker): TripCountriesPresenter =
        RiskyCountriesPresenter(analytics, tripSubject)

    /**
     * Passes cardMapper's invoke as a function reference, so the card selector uses the caller's
     * Card-to-Int mapping through a new CardItemMapper.
     */
    fun tripDetailsInteractor(
        analytics: AnalyticsTracker,
        scheduler: Scheduler,
        tripRepository: TripDataSource
    ): TripActionsPresenter =
        TripCardSelectorPresenter(
            analytics,
            tripSubject,
            scheduler,
            tripRepository,
            CardItemMapper(cardMapper::invoke)
        )

    /**
     * Builds the confirmation presenter. Each call creates a new TripSummaryMapper from the given
     * Context.
     */
    fun dashboardInteractor(
        analytics: AnalyticsTracker,
        scheduler: Scheduler,
        userRepository: UserRepository,
        tripRepository: TripDataSource,
        supportRepository: SupportContactSource,
        deviceManagementRepository: DeviceRepository,
        authenticatorSetupRepository: AuthAppProvider,
        context: Context
    ): ArticlePresenter =
        TripConfirmationPresenter(
            analytics,
            tripSubject,
            scheduler,
            userRepository,
            tripRepository,
            supportRepository,
            deviceManagementRepository,
            authenticatorSetupRepository,
            TripSummaryMapper(context)
        )

    /**
     * Builds the contact-details presenter. It gets both shared subjects, separate UI and IO
     * schedulers, and a new PhoneNumberValidator on each call.
     */
    fun userProfileInteractor(
        analytics: AnalyticsTracker,
        scheduler: Scheduler,
        schedulerIo: Scheduler,
        userRepository: UserRepository
    ): PickerPresenter =
        TripContactDetailsPresenter(
            analytics,
            tripSubject,
            userProfileSubject,
            scheduler,
            schedulerIo,
            userRepository,
            PhoneNumberValidator()
        )

    /**
     * Builds the country selector presenter, which gets the trip subject but not the profile
     * subject.
     */
    fun profileSyncInteractor(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        userRepository: UserRepository
    ): TripPlannerActions =
        TripCountrySelectorPresenter(
            analytics,
            tripSubject,
            uiScheduler,
            ioScheduler,
            userRepository
        )

    /**
     * Builds the departure date presenter. Like the arrival date one below, it takes no analytics
     * or scheduler, only the trip subject, the time source and the account manager.
     */
    fun kronosClockInteractor(
        kronosRepository: TimeSource,
        userAccountRepository: UserAccountManager
    ): BaseCountrySelectorPresenter =
        DepartureDatePresenter(
            tripSubject,
            kronosRepository,
            userAccountRepository
        )

    fun kronosSyncInteractor(
        kronosRepository: TimeSource,
        userAccountRepository: UserAccountManager
    ): DatePresenter =
        ArrivalDatePresenter(
            tripSubject,
            kronosRepository,
            userAccountRepository
        )

    /**
     * Builds the landing presenter from the trip subject, the UI scheduler and the NtbRepository.
     */
    fun newToBankInteractor(
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        newToBankRepository: NtbRepository
    ): ItineraryPresenter =
        TripLandingPresenter(
            analytics,
            tripSubject,
            uiScheduler,
            newToBankRepository
        )

    /**
     * Unlike the other builders, this one may change the shared trip before building its
     * presenter. kronosRepository is used only for that default and is not passed to the
     * presenter.
     */
    fun tripStartInteractor(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        tripRepository: TripDataSource,
        channelServiceErrorHandler: DefaultErrorHandler,
        userAccountRepository: UserAccountManager,
        wallpaperRepository: WallpaperRepository,
        kronosRepository: TimeSource
    ): BackPressPresenter {
        // Default the trip start date to the current time when none is set yet
        if (tripSubject.requireValue().dateStart == null) {
            // The let block runs only when value is non-null. If dateStart is already set, this
            // branch is skipped and an existing date is never overwritten.
            tripSubject.value?.let {
                // copy keeps every other field of the current trip and replaces only dateStart.
                // The new date is built from nowMillis, read as milliseconds since the epoch.
                val tripWithStartDate = it.copy(
                    dateStart = Date(kronosRepository.nowMillis())
                )
                // The updated trip goes into the shared subject, so presenters created earlier by
                // this factory hold the same subject that now carries the start date.
                tripSubject.onNext(tripWithStartDate)
            }
        }

        // The planner presenter receives both shared subjects, so it starts from the trip with the
        // start date already defaulted above.
        return TripPlannerPresenter(
            analytics,
            tripSubject,
            userProfileSubject,
            uiScheduler,
            tripRepository,
            channelServiceErrorHandler,
            userAccountRepository,
            wallpaperRepository
        )
    }
}
