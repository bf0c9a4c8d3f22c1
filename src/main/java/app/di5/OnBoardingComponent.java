/*
 * Assembles the dependencies of NtbOnBoardingActivity and writes them into its fields, using
 * Dagger's Preconditions and DoubleCheck helpers. Builder collects an optional ServiceFactory, a
 * ChangePinModule it always creates itself, and a required AppComponent, and build returns a new
 * OnBoardingComponentImpl. That constructor runs initialize, which wraps eleven AppComponent
 * getters in small Provider adapters and feeds them, with a PIN validator factory, into one cached
 * presenter provider. injectNtbOnBoardingActivity then copies AppComponent values and that
 * presenter into the activity through static injector helpers, so build must come before any
 * injection.
 */
package app.di5;

import android.content.Context;

import app.account.UserAccountManager;
import app.auth.UserRepository;
import app.changepin.di.ChangePinModule;
import app.common.PinValidator;
import app.di6.AppComponent;
import app.injector.NtbOnBoardingInjector;
import app.location.LocationConsent;
import app.mfa.MfaRepository;
import app.ntb.presenter.TaxFileNumberPresenter;
import app.token.TokenProvider;
import app.twofa.repository.TwoFaRepository;
import analytics.AnalyticsTracker;
import au.com.valrevan.banking.ntb.view.activity.NtbOnBoardingActivity;
import au.com.valrevan.view.ViewFieldInjector;
import auth.errors.ErrorMessageHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

public final class OnBoardingComponent {
    /**
     * Builder's constructor is private, so this is the only way to get one from outside this
     * class; each call starts with every input unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds inputs until build; setters return this so calls chain, and build may run more than
     * once, each time producing a separate component.
     */
    public static final class Builder {
        /**
         * Stays null until onBoardingModule(...) sets it; build puts a new ServiceFactory here
         * when it is still null.
         */
        private ServiceFactory onBoardingModule;
        /**
         * No setter exists for this field, so build always replaces the null with a new
         * ChangePinModule.
         */
        private ChangePinModule changePinModule;
        /**
         * The one required input; build refuses to continue while it is null.
         */
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Fails fast with NullPointerException on null, so the error points at this call
            // rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Defaults are filled before the AppComponent check, so after a failed build the builder
         * still keeps the new modules. Every call returns a new component with its own providers,
         * so a presenter cached by one component is never seen by another.
         */
        public OnBoardingActivityInjector build() {
            if (onBoardingModule == null) {
                onBoardingModule = new ServiceFactory();
            }
            if (changePinModule == null) {
                changePinModule = new ChangePinModule();
            }
            // Throws IllegalStateException naming AppComponent when appComponent(...) was never
            // called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new OnBoardingComponentImpl(onBoardingModule, changePinModule, appComponent);
        }

        /**
         * Replaces the default ServiceFactory with the caller's; null is rejected with
         * NullPointerException instead of falling back to the default.
         */
        public Builder onBoardingModule(ServiceFactory onBoardingModule) {
            this.onBoardingModule = Preconditions.checkNotNull(onBoardingModule);
            return this;
        }

        private Builder() {}
    }

    /**
     * One instance per build call; it owns the provider graph made in its constructor and reuses
     * it for every injection it performs.
     */
    private static final class OnBoardingComponentImpl implements OnBoardingActivityInjector {
        /**
         * Every provider field is assigned once, in initialize, and never changed afterwards; the
         * AppComponent adapters fetch nothing until their get runs.
         */
        private Provider<Context> contextProvider;
        private Provider<UserAccountManager> userAccountManagerProvider;
        private Provider<UserRepository> userRepositoryProvider;
        private Provider<LocationConsent> locationConsentProvider;
        private Provider<MfaRepository> mfaRepositoryProvider;
        private Provider<TokenProvider> tokenProviderProvider;
        private Provider<TwoFaRepository> twoFaRepositoryProvider;
        private Provider<WhatsNewRepository> whatsNewRepositoryProvider;
        private Provider<io.reactivex.Scheduler> mainThreadSchedulerProvider;
        private Provider<ErrorMessageHandler> errorMessageHandlerProvider;
        private Provider<AnalyticsTracker> analyticsTrackerProvider;
        private Provider<PinValidator> pinValidatorProvider;
        /**
         * Wrapped in DoubleCheck, so the first get builds the presenter and every later get on
         * this component returns that same object.
         */
        private Provider<TaxFileNumberPresenter> presenterProvider;
        private final OnBoardingComponentImpl onBoardingComponentImpl = this;
        private final AppComponent appComponent;

        /**
         * The adapters are created before the presenter provider because its factory takes them as
         * arguments; moving that line up would hand it null fields. Neither module is stored, so
         * they are reachable only through the factories made here.
         */
        private void initialize(ServiceFactory onBoardingModule, ChangePinModule changePinModule, AppComponent appComponent) {
            contextProvider = new GetContextProvider(appComponent);
            userAccountManagerProvider = new GetUserAccountManagerProvider(appComponent);
            userRepositoryProvider = new GetUserRepositoryProvider(appComponent);
            locationConsentProvider = new GetLocationConsentProvider(appComponent);
            mfaRepositoryProvider = new GetMfaRepositoryProvider(appComponent);
            tokenProviderProvider = new GetTokenProviderProvider(appComponent);
            twoFaRepositoryProvider = new GetTwoFaRepositoryProvider(appComponent);
            whatsNewRepositoryProvider = new GetWhatsNewRepositoryProvider(appComponent);
            mainThreadSchedulerProvider = new GetMainThreadSchedulerProvider(appComponent);
            errorMessageHandlerProvider = new GetErrorMessageHandlerProvider(appComponent);
            analyticsTrackerProvider = new GetAnalyticsTrackerProvider(appComponent);
            // One factory instance serves both as pinValidatorProvider and as the presenter's
            // validator input. The cast throws ClassCastException if create returns anything other
            // than an app.changepin.di.ServiceFactory.
            app.changepin.di.ServiceFactory pinValidatorFactory = (app.changepin.di.ServiceFactory) (pinValidatorProvider = app.changepin.di.ServiceFactory.create(changePinModule));
            // Only the presenter is cached; the eleven adapters passed in query the AppComponent
            // again on each get, so how often those values are read depends on the presenter
            // factory.
            presenterProvider = DoubleCheck.provider(OnBoardingPresenterFactory.create(onBoardingModule, contextProvider,
                    userAccountManagerProvider, userRepositoryProvider, locationConsentProvider, mfaRepositoryProvider,
                    tokenProviderProvider, twoFaRepositoryProvider, whatsNewRepositoryProvider, mainThreadSchedulerProvider,
                    errorMessageHandlerProvider, analyticsTrackerProvider, pinValidatorFactory));
        }

        /**
         * Sets ten fields: seven through ViewFieldInjector and three through
         * NtbOnBoardingInjector. Nine are read straight from appComponent getters rather than
         * through the adapters, and each read passes checkNotNullFromComponent, which throws
         * NullPointerException when the parent returns null, leaving fields set before the failure
         * in place. Returns the activity it was given.
         */
        private NtbOnBoardingActivity injectNtbOnBoardingActivity2(NtbOnBoardingActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            // The first injection through this component triggers presenter construction here;
            // later injections receive the same presenter object.
            NtbOnBoardingInjector.injectNavigator(activity, presenterProvider.get());
            NtbOnBoardingInjector.injectLottieHelper(activity, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
            NtbOnBoardingInjector.injectHandler(activity, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return activity;
        }

        @Override
        public void injectNtbOnBoardingActivity(NtbOnBoardingActivity activity) {
            injectNtbOnBoardingActivity2(activity);
        }

        /**
         * The field is kept for injectNtbOnBoardingActivity2, which reads its dependencies straight
         * from the parent component. initialize only uses the parameter.
         */
        private OnBoardingComponentImpl(ServiceFactory onBoardingModule, ChangePinModule changePinModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(onBoardingModule, changePinModule, appComponent);
        }

        /**
         * Calls appComponent.getContext() on every get with no caching; each other Get*Provider
         * class below repeats this pattern for its own single getter.
         */
        private static final class GetContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            GetContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // A null from the parent becomes a NullPointerException here instead of a null
                // Context reaching the presenter factory.
                return Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        private static final class GetUserAccountManagerProvider implements Provider<UserAccountManager> {
            private final AppComponent appComponent;

            GetUserAccountManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserAccountManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager());
            }
        }

        private static final class GetUserRepositoryProvider implements Provider<UserRepository> {
            private final AppComponent appComponent;

            GetUserRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
            }
        }

        private static final class GetLocationConsentProvider implements Provider<LocationConsent> {
            private final AppComponent appComponent;

            GetLocationConsentProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationConsent get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationConsent());
            }
        }

        private static final class GetMfaRepositoryProvider implements Provider<MfaRepository> {
            private final AppComponent appComponent;

            GetMfaRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MfaRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMfaRepository());
            }
        }

        private static final class GetTokenProviderProvider implements Provider<TokenProvider> {
            private final AppComponent appComponent;

            GetTokenProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TokenProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider());
            }
        }

        private static final class GetTwoFaRepositoryProvider implements Provider<TwoFaRepository> {
            private final AppComponent appComponent;

            GetTwoFaRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TwoFaRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTwoFaRepository());
            }
        }

        private static final class GetWhatsNewRepositoryProvider implements Provider<WhatsNewRepository> {
            private final AppComponent appComponent;

            GetWhatsNewRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public WhatsNewRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getWhatsNewRepository());
            }
        }

        /**
         * Fills mainThreadSchedulerProvider from getMainScheduler; the getter name differs from
         * the field name, which matters when tracing where the scheduler comes from.
         */
        private static final class GetMainThreadSchedulerProvider implements Provider<io.reactivex.Scheduler> {
            private final AppComponent appComponent;

            GetMainThreadSchedulerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public io.reactivex.Scheduler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
            }
        }

        private static final class GetErrorMessageHandlerProvider implements Provider<ErrorMessageHandler> {
            private final AppComponent appComponent;

            GetErrorMessageHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ErrorMessageHandler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getErrorMessageHandler());
            }
        }

        private static final class GetAnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            private final AppComponent appComponent;

            GetAnalyticsTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                // Reads the same getAnalyticsTracker that injectNtbOnBoardingActivity2 calls
                // directly, so the activity field and this provider both depend on that one parent
                // getter.
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
            }
        }
    }
}
