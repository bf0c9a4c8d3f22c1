/*
 * Assembles the MFA challenge screens: MfaComponentBuilder takes an MfaChallengeFactory module and
 * the app-wide AppComponent, and build() returns an MfaChallengeListener whose inject overloads
 * fill the fields of the challenge activity and six fragments. Each inject goes to a private
 * injectX method, which calls a provideX method; that method reads what it needs from AppComponent
 * and hands it to a static provider class, which asks the module for the presenter. Nothing is
 * kept between calls, so every inject asks the module again. Both builder inputs must be set
 * before build().
 */
package app.mfa.injection;

import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity;
import au.com.valrevan.mfa.view.activity.MfaQuestionsFragment;
import au.com.valrevan.mfa.view.activity.NoAuthenticatorErrorFragment;
import au.com.valrevan.mfa.view.activity.PushNotificationFragment;
import au.com.valrevan.mfa.view.activity.RollingCodeFragment;
import au.com.valrevan.mfa.view.activity.SmsCodeFragment;
import au.com.valrevan.mfa.view.activity.SwitchFragment;
import au.com.valrevan.view.ViewFieldInjector;

import app.di6.AppComponent;
import app.errors.ServiceErrorMapper;
import app.mfa.push.MfaQuestionsFragmentInjector;
import app.mfa.push.NoAuthenticatorErrorFragmentInjector;
import app.mfa.push.PushNotificationFragmentInjector;
import app.mfa.push.RollingCodeFragmentInjector;
import app.mfa.push.SmsCodeFragmentInjector;
import app.mfa.push.SwitchFragmentInjector;
import app.mfa2.AuthenticatorSetupBasePresenter;
import app.mfa2.BasePresenter;
import app.mfa2.ChallengeOptionsBasePresenter;
import app.mfa2.ChallengePreferenceBasePresenter;
import app.mfa2.MfaMethodPresenter;
import app.mfa2.SmsCodeBasePresenter;
import app.mfa2.SupportContactPresenter;
import dagger.internal.Preconditions;
import mfa.injection.MfaActivityInjector;
import mfa.injection.MfaChallengeInjector;

public final class MfaComponent {

    /**
     * Each call returns a new, empty builder; no state is shared between builders.
     */
    public static MfaComponentBuilder builder() {
        return new MfaComponentBuilder();
    }

    public static final class MfaComponentBuilder {
        /**
         * Both fields stay null until their setters run; build() checks them before creating the
         * component.
         */
        private MfaChallengeFactory module;
        private AppComponent dependencies;

        private MfaComponentBuilder() {
        }

        /**
         * Both setters reject null at once with NullPointerException; calling one again replaces
         * the earlier value.
         */
        public MfaComponentBuilder setModule(MfaChallengeFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public MfaComponentBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class when a setter was
         * never called; the component then holds the two references for its whole lifetime.
         */
        public MfaChallengeListener build() {
            Preconditions.checkBuilderRequirement(module, MfaChallengeFactory.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new MfaComponentImpl(module, dependencies);
        }
    }

    private static final class MfaComponentImpl implements MfaChallengeListener {
        private final MfaComponentImpl mfaComponentImpl = this;
        /**
         * Source of every app-wide dependency; each getter result is null-checked where it is
         * used, so a null from AppComponent fails only when the screen that needs it is injected.
         */
        private final AppComponent dependencies;
        private final MfaChallengeFactory module;

        /**
         * Fills the activity in a fixed order: seven shared view fields, then the MFA presenter
         * and permission checker, then the token manager. If any AppComponent getter returns null,
         * the NullPointerException stops injection partway, leaving earlier fields set and later
         * ones untouched.
         */
        private ValrevanMfaChallengeActivity injectChallengeActivity(ValrevanMfaChallengeActivity valrevanMfaChallengeActivity) {
            ViewFieldInjector.injectSessionStore(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getLaunchTracker()));
            ViewFieldInjector.injectFeatureToggle(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getFeatureToggle()));
            ViewFieldInjector.injectNavigator(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator()));
            // The presenter is built at this point, so every getter it depends on is read only
            // after the seven view fields are already in place.
            MfaActivityInjector.injectPresenter(valrevanMfaChallengeActivity, provideBasePresenter());
            // The permission checker read from AppComponent is handed to injectSecurityUtils.
            MfaActivityInjector.injectSecurityUtils(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getPermissionChecker()));
            MfaChallengeInjector.injectNtbSessionManager(valrevanMfaChallengeActivity, Preconditions.checkNotNullFromComponent(this.dependencies.getNtbTokenManager()));
            return valrevanMfaChallengeActivity;
        }

        private MfaQuestionsFragment injectMfaQuestionsFragment(MfaQuestionsFragment mfaQuestionsFragment) {
            MfaQuestionsFragmentInjector.injectPresenter(mfaQuestionsFragment, provideChallengeOptionsPresenter());
            return mfaQuestionsFragment;
        }

        private RollingCodeFragment injectRollingCodeFragment(RollingCodeFragment rollingCodeFragment) {
            RollingCodeFragmentInjector.injectPresenter(rollingCodeFragment, provideChallengePreferencePresenter());
            return rollingCodeFragment;
        }

        /**
         * Besides its presenter, this fragment also receives the server environment, read from
         * AppComponent at injection time.
         */
        private SmsCodeFragment injectSmsCodeFragment(SmsCodeFragment smsCodeFragment) {
            SmsCodeFragmentInjector.injectPresenter(smsCodeFragment, provideSmsCodePresenter());
            SmsCodeFragmentInjector.injectServerEnvironment(smsCodeFragment, Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()));
            return smsCodeFragment;
        }

        private NoAuthenticatorErrorFragment injectNoAuthenticatorErrorFragment(NoAuthenticatorErrorFragment noAuthenticatorErrorFragment) {
            NoAuthenticatorErrorFragmentInjector.injectPresenter(noAuthenticatorErrorFragment, provideAuthenticatorSetupPresenter());
            return noAuthenticatorErrorFragment;
        }

        private PushNotificationFragment injectPushNotificationFragment(PushNotificationFragment pushNotificationFragment) {
            PushNotificationFragmentInjector.injectPresenter(pushNotificationFragment, provideSupportContactPresenter());
            return pushNotificationFragment;
        }

        private SwitchFragment injectSwitchFragment(SwitchFragment switchFragment) {
            SwitchFragmentInjector.injectPresenter(switchFragment, provideMfaMethodPresenter());
            return switchFragment;
        }

        /**
         * The options, preference, SMS code and method presenters all take the same main scheduler
         * and analytics tracker; they differ only in which factory method their provider calls.
         */
        private ChallengeOptionsBasePresenter provideChallengeOptionsPresenter() {
            return ChallengeOptionsPresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
        }

        private ChallengePreferenceBasePresenter provideChallengePreferencePresenter() {
            return ChallengePreferencePresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
        }

        private SmsCodeBasePresenter provideSmsCodePresenter() {
            return SmsCodePresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
        }

        private AuthenticatorSetupBasePresenter provideAuthenticatorSetupPresenter() {
            // Only this presenter takes the auth app provider; it needs no scheduler or tracker.
            return AuthenticatorSetupPresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getAuthAppProvider()));
        }

        private BasePresenter provideBasePresenter() {
            // Java evaluates these arguments left to right, so the scheduler, tracker and MFA
            // repository are null-checked before provideServiceErrorMapper runs, and the remaining
            // getters after it. Any null stops construction with NullPointerException. The order
            // must match MfaPresenterProvider.provide, whose parameters pass straight on to
            // createMfaUseCase.
            return MfaPresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getMfaRepository()), provideServiceErrorMapper(), Preconditions.checkNotNullFromComponent(this.dependencies.getSupportContactSource()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserRepository()), Preconditions.checkNotNullFromComponent(this.dependencies.getUserAccountManager()), Preconditions.checkNotNullFromComponent(this.dependencies.getStateSource()), Preconditions.checkNotNullFromComponent(this.dependencies.getContext()), Preconditions.checkNotNullFromComponent(this.dependencies.getTokenProvider()), Preconditions.checkNotNullFromComponent(this.dependencies.getDeviceHealthSource()));
        }

        private SupportContactPresenter provideSupportContactPresenter() {
            // Adds the support contact source to the usual scheduler and tracker; this presenter
            // is the one PushNotificationFragment receives.
            return SupportContactPresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(this.dependencies.getSupportContactSource()));
        }

        private ServiceErrorMapper provideServiceErrorMapper() {
            // Built from the context, serializer and server environment; called only from
            // provideBasePresenter, so each base presenter triggers its own request to the module.
            return MfaRepositoryProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getContext()), Preconditions.checkNotNullFromComponent(this.dependencies.serializer()), Preconditions.checkNotNullFromComponent(this.dependencies.getServerEnvironment()));
        }

        private MfaMethodPresenter provideMfaMethodPresenter() {
            return MfaMethodPresenterProvider.provide(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsTracker()));
        }

        /**
         * Each inject overload only delegates to its private injectX method; the instance it
         * returns is the same object and is discarded here.
         */
        @Override
        public void inject(NoAuthenticatorErrorFragment noAuthenticatorErrorFragment) {
            injectNoAuthenticatorErrorFragment(noAuthenticatorErrorFragment);
        }

        @Override
        public void inject(MfaQuestionsFragment mfaQuestionsFragment) {
            injectMfaQuestionsFragment(mfaQuestionsFragment);
        }

        @Override
        public void inject(SmsCodeFragment smsCodeFragment) {
            injectSmsCodeFragment(smsCodeFragment);
        }

        @Override
        public void inject(ValrevanMfaChallengeActivity valrevanMfaChallengeActivity) {
            injectChallengeActivity(valrevanMfaChallengeActivity);
        }

        @Override
        public void inject(PushNotificationFragment pushNotificationFragment) {
            injectPushNotificationFragment(pushNotificationFragment);
        }

        @Override
        public void inject(SwitchFragment switchFragment) {
            injectSwitchFragment(switchFragment);
        }

        @Override
        public void inject(RollingCodeFragment rollingCodeFragment) {
            injectRollingCodeFragment(rollingCodeFragment);
        }

        /**
         * Stores the builder's references as given; build() has already checked that both are
         * non-null.
         */
        private MfaComponentImpl(MfaChallengeFactory mfaChallengeFactory, AppComponent appComponent) {
            this.dependencies = appComponent;
            this.module = mfaChallengeFactory;
        }
    }
}
