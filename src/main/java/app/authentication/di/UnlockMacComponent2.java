/*
 * Builds the injector for an unlock-MAC flow made of one activity and three views, each with an
 * inject overload. The Builder requires a PasswordSetupModule and an AppComponent. Each target
 * gets a presenter from a different provider, and all of them share the module. The presenters for
 * UnlockMacFragment and UnlockMacMfaFragment also take a ServiceErrorMapper from
 * PreferencesContextProvider, requested separately for each. Only the activity receives the seven
 * shared view services and the state source.
 */
package app.authentication.di;

import app.di6.AppComponent;
import app.modules.CacheProvider;
import app.modules.HttpClientProvider;
import app.modules.PasswordSetupModule;
import app.modules.PreferencesContextProvider;
import app.modules.StoreProvider;
import app.modules.ValidatorProvider;
import app.onboarding2.PasswordSubmitPresenter;
import app.onboarding2.PickerPresenter;
import app.onboarding2.RecoverPasswordPresenterBase;
import app.password.ui.EventPresenterInjector;
import app.password.ui.MfaFragmentInjector;
import app.password.ui.UnlockMacFragmentInjector;
import app.recover.ui.GenericFieldInjector;
import hq.RecoverStepBasePresenter;
import auth.errors.ServiceErrorMapper;
import au.com.valrevan.authentication.view.activity.ValrevanUnlockMacActivity;
import au.com.valrevan.authentication.view.activity.UnlockMacFragment;
import au.com.valrevan.authentication.view.activity.UnlockMacMfaFragment;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.UnlockMacActivityInjector;
import authentication.UnlockMacEvent;
import dagger.internal.Preconditions;

public final class UnlockMacComponent2 {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PasswordSetupModule module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked first, then the AppComponent, and each call returns a new
         * implementation over the same objects.
         */
        public UnlockMacComponent build() {
            Preconditions.checkBuilderRequirement(module, PasswordSetupModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder module(PasswordSetupModule appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements UnlockMacComponent {
        private final PasswordSetupModule module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(PasswordSetupModule appModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = appModule;
        }

        /**
         * Called once by each of unlockMacSecurityPresenter() and unlockMacTokenPresenter(). No
         * mapper is kept between calls.
         */
        private ServiceErrorMapper contextProvider() {
            return PreferencesContextProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * The activity's presenter needs only the tracker and the main scheduler besides the
         * module.
         */
        private RecoverStepBasePresenter unlockMacUseCase() {
            return HttpClientProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Besides the module it takes only the analytics tracker, and no scheduler.
         */
        private PasswordSubmitPresenter unlockMacPresenter() {
            return CacheProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        /**
         * Takes the same four arguments, in the same order, as unlockMacTokenPresenter(), but goes
         * to ValidatorProvider and yields a RecoverPasswordPresenterBase.
         */
        private RecoverPasswordPresenterBase unlockMacSecurityPresenter() {
            return ValidatorProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), contextProvider());
        }

        /**
         * Goes to the MFA view through MfaFragmentInjector, the same injector the recovery flow
         * uses for its MFA view.
         */
        private PickerPresenter unlockMacTokenPresenter() {
            return StoreProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), contextProvider());
        }

        /**
         * The presenter is built only after the seven base fields are set, and the state source is
         * fetched last. A null at any step throws and leaves the later fields unset.
         */
        private ValrevanUnlockMacActivity injectActivity(ValrevanUnlockMacActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent((appComponent.getServerEnvironment())));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent((appComponent.getActivityLauncher())));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent((appComponent.getLaunchTracker())));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent((appComponent.getNavigator())));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent((appComponent.getFeatureToggle())));
            GenericFieldInjector.injectPresenter(activity, unlockMacUseCase());
            UnlockMacActivityInjector.setStateSource(activity, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return activity;
        }

        private UnlockMacEvent injectFragment(UnlockMacEvent fragment) {
            EventPresenterInjector.setPresenter(fragment, unlockMacPresenter());
            return fragment;
        }

        private UnlockMacFragment injectSecurityView(UnlockMacFragment view) {
            UnlockMacFragmentInjector.setPresenter(view, unlockMacSecurityPresenter());
            return view;
        }

        private UnlockMacMfaFragment injectTokenView(UnlockMacMfaFragment view) {
            MfaFragmentInjector.setPresenter(view, unlockMacTokenPresenter());
            return view;
        }

        /**
         * The four overloads resolve by declared argument type, and each delegates to one private
         * injector.
         */
        @Override
        public void inject(UnlockMacFragment activity) {
            injectSecurityView(activity);
        }

        @Override
        public void inject(UnlockMacEvent activity) {
            injectFragment(activity);
        }

        @Override
        public void inject(ValrevanUnlockMacActivity instance) {
            injectActivity(instance);
        }

        @Override
        public void inject(UnlockMacMfaFragment activity) {
            injectTokenView(activity);
        }
    }
}
