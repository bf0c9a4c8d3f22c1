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

/**
 * Setter names do not match the fields they write. Go by the field assigned in each body, not by
 * the method name.
 */
public final class LoadDataWorkerInjector {

    public static void setRepository(LoadDataBackgroundWorker instance, StateSource source) {
        instance.featureFlagManager = source;
    }

    public static void setSettings(LoadDataBackgroundWorker instance, GeofenceStore store) {
        instance.geofenceTripRepository = store;
    }

    public static void setSession(LoadDataBackgroundWorker instance, AccountRepository repository) {
        instance.mAccountsRepository = repository;
    }

    public static void setCallback(LoadDataBackgroundWorker instance, CardService cards) {
        instance.mCardsRepository = cards;
    }

    public static void setListener(LoadDataBackgroundWorker instance, NotificationRepository gcm) {
        instance.mGcmModel = gcm;
    }

    public static void setLogger(LoadDataBackgroundWorker instance, PaymentPermissionGate permissions) {
        instance.mPermissionsRepository = permissions;
    }

    public static void setNetwork(LoadDataBackgroundWorker instance, TransactionRepository transactions) {
        instance.transactionRepository = transactions;
    }

    /**
     * setStore and setProvider both take a UserRepository, so passing one meant for the other
     * still compiles. This one fills sessionRepository.
     */
    public static void setStore(LoadDataBackgroundWorker instance, UserRepository repository) {
        instance.sessionRepository = repository;
    }

    public static void setCache(LoadDataBackgroundWorker instance, PayeeRepository payees) {
        instance.payeeModel = payees;
    }

    /**
     * Takes a TokenProvider but writes favouritesRepository.
     */
    public static void setTracker(LoadDataBackgroundWorker instance, TokenProvider provider) {
        instance.favouritesRepository = provider;
    }

    /**
     * Fills userRepository, not sessionRepository.
     */
    public static void setProvider(LoadDataBackgroundWorker instance, UserRepository repository) {
        instance.userRepository = repository;
    }
}
