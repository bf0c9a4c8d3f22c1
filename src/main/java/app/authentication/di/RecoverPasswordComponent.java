/*
 * Builds the injector for a password-recovery flow made of one activity and three views, each with
 * its own inject overload. The Builder requires a PasswordDataModule and an AppComponent. Five
 * private factory methods hand the module and selected AppComponent services to separate
 * providers. The disclaimer and picker presenters also take a ServiceErrorMapper built from the
 * app context, and each of those calls requests its own mapper. The activity gets the seven shared
 * view services plus a presenter, render script and state source, while each view gets only its
 * presenter.
 */
package app.authentication.di;

import app.auth.flow.PresenterFieldInjector;
import app.di6.AppComponent;
import app.modules.FormatterProvider;
import app.modules.LoggerContextProvider;
import app.modules.MapperProvider;
import app.modules.PasswordDataModule;
import app.modules.UseCaseProvider;
import app.modules.UseCaseWithRetryProvider;
import app.onboarding2.BaseRecoverPresenter;
import app.onboarding2.DisclaimerPresenter;
import app.onboarding2.PasswordSubmitPresenter;
import app.onboarding2.PickerPresenter;
import app.password.ui.EventPresenterInjector;
import app.password.ui.MfaFragmentInjector;
import app.password.ui.RecoverFragmentInjector;
import auth.errors.ServiceErrorMapper;
import au.com.valrevan.authentication.view.activity.ValrevanRecoverPasswordActivity;
import au.com.valrevan.authentication.view.activity.RecoverPasswordFragment;
import au.com.valrevan.authentication.view.activity.RecoverPasswordMfaFragment;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.RecoverPasswordActivityInjector;
import authentication.RecoverPasswordEvent;
import dagger.internal.Preconditions;

public final class RecoverPasswordComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PasswordDataModule module;
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public RecoverPasswordComponent2 build() {
            // The module is checked before the AppComponent, so a Builder missing both reports the
            // module.
            Preconditions.checkBuilderRequirement(module, PasswordDataModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }

        public Builder module(PasswordDataModule appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements RecoverPasswordComponent2 {
        private final PasswordDataModule module;

        private final ComponentImpl self = this;

        private final AppComponent appComponent;

        private ComponentImpl(PasswordDataModule appModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = appModule;
        }

        /**
         * Called by both recoverPasswordPresenter() and securityPresenter(). Each call goes back
         * to LoggerContextProvider, so the two presenters get separately requested mappers.
         */
        private ServiceErrorMapper passwordValidator() {
            return LoggerContextProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        }

        /**
         * Called only from injectActivity; it gets the analytics tracker and the main scheduler.
         */
        private BaseRecoverPresenter recoverPasswordUseCase() {
            return FormatterProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * The only factory method in this component given the I/O scheduler instead of the main
         * one. Its presenter goes to the RecoverPasswordEvent view.
         */
        private PasswordSubmitPresenter changePasswordPresenter() {
            return UseCaseProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        /**
         * Here the mapper comes before the preference store. Provider parameters are positional,
         * so this order must match UseCaseWithRetryProvider.provide exactly.
         */
        private DisclaimerPresenter recoverPasswordPresenter() {
            return UseCaseWithRetryProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), passwordValidator(), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
        }

        /**
         * Uses the same services as recoverPasswordPresenter() except the preference store, with
         * the mapper last, and sends them to MapperProvider for the MFA view.
         */
        private PickerPresenter securityPresenter() {
            return MapperProvider.provide(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), passwordValidator());
        }

        /**
         * The seven base fields come first, then the presenter, render script and state source. A
         * null at any step throws and leaves the later fields unset.
         */
        private ValrevanRecoverPasswordActivity injectActivity(ValrevanRecoverPasswordActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent((appComponent.getServerEnvironment())));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent((appComponent.getAnalyticsTracker())));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent((appComponent.getActivityLauncher())));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent((appComponent.getLaunchTracker())));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent((appComponent.getNavigator())));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent((appComponent.getFeatureToggle())));
            PresenterFieldInjector.setPresenter(activity, recoverPasswordUseCase());
            RecoverPasswordActivityInjector.setRenderScript(activity, Preconditions.checkNotNullFromComponent(appComponent.getRenderScript()));
            RecoverPasswordActivityInjector.setStateSource(activity, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
            return activity;
        }

        /**
         * Gets the I/O-scheduled presenter through EventPresenterInjector, the same injector the
         * unlock flow uses for its event view.
         */
        private RecoverPasswordEvent injectFragment(RecoverPasswordEvent fragment) {
            EventPresenterInjector.setPresenter(fragment, changePasswordPresenter());
            return fragment;
        }

        /**
         * A new disclaimer presenter, with its own mapper, is built for each injected view.
         */
        private RecoverPasswordFragment injectChangeView(RecoverPasswordFragment view) {
            RecoverFragmentInjector.setPresenter(view, recoverPasswordPresenter());
            return view;
        }

        private RecoverPasswordMfaFragment injectSecurityView(RecoverPasswordMfaFragment view) {
            MfaFragmentInjector.setPresenter(view, securityPresenter());
            return view;
        }

        /**
         * The four overloads are picked at compile time by the argument's declared type, and each
         * routes to exactly one private injector.
         */
        @Override
        public void inject(RecoverPasswordMfaFragment activity) {
            injectSecurityView(activity);
        }

        @Override
        public void inject(ValrevanRecoverPasswordActivity instance) {
            injectActivity(instance);
        }

        @Override
        public void inject(RecoverPasswordFragment instance) {
            injectChangeView(instance);
        }

        @Override
        public void inject(RecoverPasswordEvent activity) {
            injectFragment(activity);
        }
    }
}
