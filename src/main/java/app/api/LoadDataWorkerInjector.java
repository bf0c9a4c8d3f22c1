/*
 * Static setters that each write one dependency straight into a field of a
 * LoadDataBackgroundWorker. None checks for null or depends on another, so they can run in any
 * order, and calling one twice keeps the last value. Setter names follow the field, not the
 * argument type.
 */
package app.api;

import accounts.AccountRepository;
import app.auth.UserRepository;
import app.cards3.CardService;
import app.common.StateSource;
import app.geofence2.GeofenceStore;
import app.notification2.NotificationRepository;
import app.payments.PayeeRepository;
import app.payments2.PaymentPermissionGate;
import app.token.TokenProvider;
import app.transaction2.TransactionRepository;
import au.com.valrevan.service.LoadDataBackgroundWorker;

public final class LoadDataWorkerInjector {

    /**
     * A StateSource goes into featureFlagManager, the same pairing
     * CheckUserCountryWorkerInjector.setFeatureFlagManager uses on its worker.
     */
    public static void setFeatureFlagManager(LoadDataBackgroundWorker instance, StateSource source) {
        instance.featureFlagManager = source;
    }

    public static void setGeofenceTripRepository(LoadDataBackgroundWorker instance, GeofenceStore store) {
        instance.geofenceTripRepository = store;
    }

    public static void setAccountsRepository(LoadDataBackgroundWorker instance, AccountRepository repository) {
        instance.mAccountsRepository = repository;
    }

    public static void setCardsRepository(LoadDataBackgroundWorker instance, CardService cards) {
        instance.mCardsRepository = cards;
    }

    public static void setGcmModel(LoadDataBackgroundWorker instance, NotificationRepository gcm) {
        instance.mGcmModel = gcm;
    }

    public static void setPermissionsRepository(LoadDataBackgroundWorker instance, PaymentPermissionGate permissions) {
        instance.mPermissionsRepository = permissions;
    }

    public static void setTransactionRepository(LoadDataBackgroundWorker instance, TransactionRepository transactions) {
        instance.transactionRepository = transactions;
    }

    /**
     * setSessionRepository and setUserRepository both take a UserRepository, so passing one meant
     * for the other still compiles.
     */
    public static void setSessionRepository(LoadDataBackgroundWorker instance, UserRepository repository) {
        instance.sessionRepository = repository;
    }

    public static void setPayeeModel(LoadDataBackgroundWorker instance, PayeeRepository payees) {
        instance.payeeModel = payees;
    }

    /**
     * The argument is a TokenProvider even though the setter and field say favouritesRepository,
     * so a maintainer looking for a repository type here will not find one.
     */
    public static void setFavouritesRepository(LoadDataBackgroundWorker instance, TokenProvider provider) {
        instance.favouritesRepository = provider;
    }

    public static void setUserRepository(LoadDataBackgroundWorker instance, UserRepository repository) {
        // Writes userRepository, a different field from sessionRepository even though both hold a
        // UserRepository, so the worker can end up with two different instances or the same one
        // twice.
        instance.userRepository = repository;
    }
}
