/*
 * Builds a TripDataSource by calling AppModule3.provideTripRepository with twelve dependencies.
 * They include the trip service, card, user, encrypted and notification sources, preference
 * stores, location consent, a TimeSource and a TravelDataSource. The constructor stores the
 * providers without resolving them. get() asks each one in parameter order and hands the results
 * to the static provideTrip helper, which enforces a non-null result.
 */
package app.di8;

import com.valrevan.service.api.trip.TripService;

import app.auth.UserRepository;
import app.cards3.CardService;
import app.common.ObservablePreferences;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.geofence.TripDataSource;
import app.location.LocationConsent;
import app.notification2.NotificationRepository;
import app.security.EncryptedRepository;
import app.time.TimeSource;
import app.travel.TravelDataSource;

import javax.inject.Provider;

public final class TripFactory implements Provider {
    private final AppModule3 module;
    private final Provider<TripService> tripServiceProvider;
    /**
     * Provider of the CardService, passed second to provideTripRepository.
     */
    private final Provider<CardService> tripModelProvider;
    private final Provider<UserRepository> repositoryProvider;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<EncryptedRepository> cacheProvider;
    private final Provider<StateSource> contextProvider;
    private final Provider<PreferenceStore2> profileProvider;
    private final Provider<NotificationRepository> trackerProvider;
    private final Provider<ObservablePreferences> preferencesProvider;
    private final Provider<LocationConsent> helperProvider;
    private final Provider<TimeSource> localeProvider;
    /**
     * Provider of the TravelDataSource, the final argument to provideTripRepository.
     */
    private final Provider<TravelDataSource> clockProvider;

    /**
     * Twelve providers plus the module, kept in parameter order. No provider is called here, so
     * failures in any binding appear only once get() runs.
     */
    public TripFactory(AppModule3 appModule3, Provider<TripService> provider, Provider<CardService> provider2, Provider<UserRepository> provider3, Provider<SchedulerProvider> provider4, Provider<EncryptedRepository> provider5, Provider<StateSource> provider6, Provider<PreferenceStore2> provider7, Provider<NotificationRepository> provider8, Provider<ObservablePreferences> provider9, Provider<LocationConsent> provider10, Provider<TimeSource> provider11, Provider<TravelDataSource> provider12) {
        this.module = appModule3;
        this.tripServiceProvider = provider;
        this.tripModelProvider = provider2;
        this.repositoryProvider = provider3;
        this.settingsProvider = provider4;
        this.cacheProvider = provider5;
        this.contextProvider = provider6;
        this.profileProvider = provider7;
        this.trackerProvider = provider8;
        this.preferencesProvider = provider9;
        this.helperProvider = provider10;
        this.localeProvider = provider11;
        this.clockProvider = provider12;
    }

    /**
     * Static factory taking the constructor's parameters unchanged; each call yields a fresh
     * factory.
     */
    public static TripFactory create(AppModule3 appModule3, Provider<TripService> provider, Provider<CardService> provider2, Provider<UserRepository> provider3, Provider<SchedulerProvider> provider4, Provider<EncryptedRepository> provider5, Provider<StateSource> provider6, Provider<PreferenceStore2> provider7, Provider<NotificationRepository> provider8, Provider<ObservablePreferences> provider9, Provider<LocationConsent> provider10, Provider<TimeSource> provider11, Provider<TravelDataSource> provider12) {
        return new TripFactory(appModule3, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * After the module, the twelve parameters map positionally onto provideTripRepository. The
     * TripService comes first and the TravelDataSource last.
     */
    public static TripDataSource provideTrip(AppModule3 appModule3, TripService tripService, CardService tripModel, UserRepository userRepository, SchedulerProvider schedulerProvider, EncryptedRepository encryptedRepository, StateSource contextHolder, PreferenceStore2 preferenceStore, NotificationRepository notificationDataSource, ObservablePreferences observablePreferences, LocationConsent locationConsent, TimeSource timeSource, TravelDataSource travelDataSource) {
        // checkNotNullFromProvides converts a null TripDataSource from the module into a
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideTripRepository(tripService, tripModel, userRepository, schedulerProvider, encryptedRepository, contextHolder, preferenceStore, notificationDataSource, observablePreferences, locationConsent, timeSource, travelDataSource));
    }

    @Override
    public TripDataSource get() {
        // Resolves every provider on each call, in field order, then delegates to the module
        // again. Two get() calls share instances only if the providers or the module return shared
        // ones.
        return provideTrip(this.module, this.tripServiceProvider.get(), this.tripModelProvider.get(), this.repositoryProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.contextProvider.get(), this.profileProvider.get(), this.trackerProvider.get(), this.preferencesProvider.get(), this.helperProvider.get(), this.localeProvider.get(), this.clockProvider.get());
    }
}
