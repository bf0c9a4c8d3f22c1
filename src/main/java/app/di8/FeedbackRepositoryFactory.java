/*
 * Supplies a FeedbackRepository built by AppModule3 from six dependencies: a SchedulerProvider, a
 * UserRepository, a FeedbackService, a Context, an AccountRepository and a StateSource. Six
 * providers plus the module are stored at construction, and create is a static shortcut to the
 * constructor. get() resolves every provider and hands the values to the static
 * provideFeedbackRepository, which forwards them to the module. No repository is cached here; each
 * get() builds the argument list anew.
 */
package app.di8;

import android.content.Context;

import au.com.valrevan.repository.feedback.model.FeedbackRepository;

import com.valrevan.service.api.feedback.FeedbackService;

import accounts.AccountRepository;

import app.auth.UserRepository;
import app.common.SchedulerProvider;
import app.common.StateSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FeedbackRepositoryFactory implements Provider<FeedbackRepository> {
    private final AppModule3 module;
    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<UserRepository> modelProvider;

    private final Provider<FeedbackService> serviceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AccountRepository> apiProvider;

    private final Provider<StateSource> profileProvider;

    /**
     * No provider is null-checked here. A null one surfaces only as a NullPointerException when
     * get() dereferences it, not at construction.
     */
    public FeedbackRepositoryFactory(AppModule3 module, Provider<SchedulerProvider> settingsProvider, Provider<UserRepository> modelProvider, Provider<FeedbackService> serviceProvider, Provider<Context> contextProvider, Provider<AccountRepository> apiProvider, Provider<StateSource> profileProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.profileProvider = profileProvider;
    }

    public static FeedbackRepositoryFactory create(AppModule3 module, Provider<SchedulerProvider> settingsProvider, Provider<UserRepository> modelProvider, Provider<FeedbackService> serviceProvider, Provider<Context> contextProvider, Provider<AccountRepository> apiProvider, Provider<StateSource> profileProvider){
        return new FeedbackRepositoryFactory(module, settingsProvider, modelProvider, serviceProvider, contextProvider, apiProvider, profileProvider);
    }

    /**
     * Argument order follows module.provideFeedbackRepository exactly, and the result goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static FeedbackRepository provideFeedbackRepository(AppModule3 module, SchedulerProvider settings, UserRepository model, FeedbackService service, Context context, AccountRepository api, StateSource profile) {
        return Preconditions.checkNotNullFromProvides(module.provideFeedbackRepository(settings, model, service, context, api, profile));
    }

    @Override
    public FeedbackRepository get() {
        // The Context comes fourth, between the FeedbackService and the AccountRepository,
        // matching the parameter list of provideFeedbackRepository. An exception from an earlier
        // provider leaves the later ones unasked.
        return provideFeedbackRepository(module, settingsProvider.get(), modelProvider.get(), serviceProvider.get(), contextProvider.get(), apiProvider.get(), profileProvider.get());
    }
}
