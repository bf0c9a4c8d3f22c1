/*
 * Builds an injector for four account-opening activities (pick account to copy, enter TFN, enter
 * nickname, terms), which draw on one OpenAccountModule and one AppComponent. Each injection sets
 * seven base fields from AppComponent through ViewFieldInjector. It then asks a step provider for
 * a presenter and stores it through that activity's own injector helper. Every presenter gets the
 * open-account API, the main scheduler, the error handler, the analytics tracker and a navigator
 * taken from the module through AccountRepositoryProvider; the nickname presenter also gets the
 * account repository. Both the module and the component must reach the builder before build().
 */
package app.di2;

import au.com.valrevan.openaccount.view.activity.OpenAccountEnterNicknameActivity;
import au.com.valrevan.openaccount.view.activity.OpenAccountEnterTfnActivity;
import au.com.valrevan.openaccount.view.activity.OpenAccountPickAccountToCopyActivity;
import au.com.valrevan.openaccount.view.activity.OpenAccountTncActivity;

import garlaria.OpenAccountEnterNicknameActivityInjector;
import garlaria.OpenAccountEnterTfnActivityInjector;
import garlaria.OpenAccountPickAccountToCopyActivityInjector;
import garlaria.OpenAccountTncActivityInjector;

import dashboard4.OpenAccountActionPresenter;
import dashboard4.OpenAccountDetailsPresenter;
import dashboard4.OpenAccountFlowPresenter;
import dashboard4.OpenAccountOptionPresenter;

import app.di6.AppComponent;

import dagger.internal.Preconditions;

import au.com.valrevan.view.ViewFieldInjector;

public final class OpenAccountComponent {
    public static OpenAccountComponentBuilder builder() {
        return new OpenAccountComponentBuilder();
    }

    /**
     * The module field has two roles: it makes each presenter and, through
     * AccountRepositoryProvider, supplies the navigator passed into that presenter.
     */
    private static final class OpenAccountComponentImpl implements OpenAccountInjector {
        private final AppComponent applicationComponent;
        private final OpenAccountModule openAccountModule;
        private final OpenAccountComponentImpl self = this;

        private OpenAccountComponentImpl(OpenAccountModule openAccountModule, AppComponent appComponent) {
            this.applicationComponent = appComponent;
            this.openAccountModule = openAccountModule;
        }

        /**
         * Entry point from OpenAccountInjector; delegates to the private method and drops the
         * returned activity.
         */
        @Override
        public void injectPickAccountToCopy(OpenAccountPickAccountToCopyActivity activity) {
            injectCopyAccountActivity(activity);
        }

        /**
         * Base fields go in a fixed order. A null from any getter throws NullPointerException
         * through checkNotNullFromComponent, leaving earlier fields set and the presenter unset.
         */
        private OpenAccountPickAccountToCopyActivity injectCopyAccountActivity(OpenAccountPickAccountToCopyActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            OpenAccountPickAccountToCopyActivityInjector.injectPrimary(activity, copyAccountPresenter());
            return activity;
        }

        /**
         * Arguments follow the step provider's order: API, scheduler, navigator, error handler,
         * analytics tracker. AccountRepositoryProvider yields the OpenAccountNavigator from the
         * module's provideNavigator() and is called afresh for each presenter built.
         */
        private OpenAccountOptionPresenter copyAccountPresenter() {
            return OpenAccountStepOneProvider.provideStepOne(this.openAccountModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getOpenAccountApi()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getMainScheduler()), AccountRepositoryProvider.provideAccountRepository(this.openAccountModule), Preconditions.checkNotNullFromComponent(this.applicationComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void injectEnterTfn(OpenAccountEnterTfnActivity activity) {
            injectTfnActivity(activity);
        }

        /**
         * Runs the same base-field sequence as the other three activities; only the presenter and
         * its helper differ.
         */
        private OpenAccountEnterTfnActivity injectTfnActivity(OpenAccountEnterTfnActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            OpenAccountEnterTfnActivityInjector.injectPrimary(activity, tfnPresenter());
            return activity;
        }

        /**
         * The TFN activity is served by OpenAccountStepThreeProvider and receives an
         * OpenAccountFlowPresenter; the arguments keep the same five-value order as the other
         * steps.
         */
        private OpenAccountFlowPresenter tfnPresenter() {
            return OpenAccountStepThreeProvider.provideStepThree(this.openAccountModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getOpenAccountApi()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getMainScheduler()), AccountRepositoryProvider.provideAccountRepository(this.openAccountModule), Preconditions.checkNotNullFromComponent(this.applicationComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void injectEnterNickname(OpenAccountEnterNicknameActivity activity) {
            injectNicknameActivity(activity);
        }

        /**
         * Same base-field order as the other activities; a failing getter stops injection before
         * the presenter is built.
         */
        private OpenAccountEnterNicknameActivity injectNicknameActivity(OpenAccountEnterNicknameActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            OpenAccountEnterNicknameActivityInjector.injectPrimary(activity, nicknamePresenter());
            return activity;
        }

        /**
         * This is the only presenter with six dependencies: the AppComponent account repository
         * sits between the navigator and the error handler, matching provideStepTwo's parameter
         * order.
         */
        private OpenAccountActionPresenter nicknamePresenter() {
            return OpenAccountStepTwoProvider.provideStepTwo(this.openAccountModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getOpenAccountApi()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getMainScheduler()), AccountRepositoryProvider.provideAccountRepository(this.openAccountModule), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
        }

        @Override
        public void injectTnc(OpenAccountTncActivity activity) {
            injectTncActivity(activity);
        }

        /**
         * The terms activity follows the same seven-setter sequence, ending with
         * OpenAccountTncActivityInjector.injectPrimary.
         */
        private OpenAccountTncActivity injectTncActivity(OpenAccountTncActivity activity) {
            ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getFeatureToggle()));
            OpenAccountTncActivityInjector.injectPrimary(activity, tncPresenter());
            return activity;
        }

        /**
         * Served by OpenAccountStepFourProvider, which yields an OpenAccountDetailsPresenter from
         * the same five inputs as steps one and three.
         */
        private OpenAccountDetailsPresenter tncPresenter() {
            return OpenAccountStepFourProvider.provideStepFour(this.openAccountModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.getOpenAccountApi()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getMainScheduler()), AccountRepositoryProvider.provideAccountRepository(this.openAccountModule), Preconditions.checkNotNullFromComponent(this.applicationComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getAnalyticsTracker()));
        }
    }

    /**
     * Fields start null and stay so until their setters run; the setters reject null with
     * NullPointerException, and build() checks both.
     */
    public static final class OpenAccountComponentBuilder {
        private AppComponent applicationComponent;
        private OpenAccountModule openAccountModule;

        private OpenAccountComponentBuilder() {
        }

        /**
         * Can be called again to replace the component; the last non-null value wins.
         */
        public OpenAccountComponentBuilder applicationComponent(AppComponent appComponent) {
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Unlike the other builders here, no default module is created: both fields go to Preconditions.checkBuilderRequirement as
         * set, null included, so set openAccountModule and applicationComponent before build().
         */
        public OpenAccountInjector build() {
            // The module is checked first, so if both are missing the IllegalStateException names
            // OpenAccountModule.
            Preconditions.checkBuilderRequirement(this.openAccountModule, OpenAccountModule.class);
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            return new OpenAccountComponentImpl(this.openAccountModule, this.applicationComponent);
        }

        /**
         * Like the component setter, this takes effect only for a later build(); injectors already
         * built keep the module they were made with.
         */
        public OpenAccountComponentBuilder openAccountModule(OpenAccountModule openAccountModule) {
            this.openAccountModule = Preconditions.checkNotNull(openAccountModule);
            return this;
        }
    }
}
