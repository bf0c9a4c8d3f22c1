/*
 * Assembles the dependencies for CreditLimitDecreaseActivity by hand. The builder collects a
 * presenter module and an AppComponent, and build checks that both were set. The resulting
 * injector copies services from the AppComponent into the activity's fields, then binds a
 * CreditLimitPresenter made by the module as the activity's callback. Each injection fetches every
 * dependency again from the AppComponent, and this class caches nothing between calls.
 */
package app.creditlimit;

import au.com.valrevan.cld.view.activity.CreditLimitDecreaseActivity;
import au.com.valrevan.view.ViewFieldInjector;

import app.creditlimit2.CreditLimitPresenter;
import app.di6.AppComponent;
import dagger.internal.Preconditions;

public final class CreditLimitDecreaseComponent {
    public static CreditLimitDecreaseComponentBuilder builder() {
        return new CreditLimitDecreaseComponentBuilder();
    }

    public static final class CreditLimitDecreaseComponentBuilder {
        private CreditLimitDecreasePresenterFactory module;

        private AppComponent appComponent;

        private CreditLimitDecreaseComponentBuilder() {
        }

        /**
         * checkNotNull rejects null right away, so a missing module fails at this call rather than
         * later at build.
         */
        public CreditLimitDecreaseComponentBuilder setModule(CreditLimitDecreasePresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public CreditLimitDecreaseComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both setters must have been called before build, otherwise checkBuilderRequirement
         * throws an IllegalStateException naming the missing type.
         */
        public CreditLimitDecreaseInjector build() {
            Preconditions.checkBuilderRequirement(module, CreditLimitDecreasePresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CreditLimitDecreaseComponentImpl(module, appComponent);
        }
    }

    private static final class CreditLimitDecreaseComponentImpl implements CreditLimitDecreaseInjector {
        private final AppComponent appComponent;

        private final CreditLimitDecreasePresenterFactory module;

        private final CreditLimitDecreaseComponentImpl self = this;

        private CreditLimitDecreaseComponentImpl(CreditLimitDecreasePresenterFactory module, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.module = module;
        }

        @Override
        public void inject(CreditLimitDecreaseActivity instance) {
            injectActivity(instance);
        }

        /**
         * Each getter result goes through checkNotNullFromComponent, so a null dependency throws a
         * NullPointerException here instead of leaving an activity field null. The presenter
         * callback is bound last, after all plain fields are set.
         */
        private CreditLimitDecreaseActivity injectActivity(CreditLimitDecreaseActivity instance) {
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            app.cld.inject.CreditLimitDecreaseInjector.bindCreditLimitCallback(instance, creditLimitPresenter());
            return instance;
        }

        /**
         * Delegates to PresenterFactory's static method, so this component and the Provider path
         * both build the presenter through the same module call and null check.
         */
        private CreditLimitPresenter creditLimitPresenter() {
            return PresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()));
        }
    }
}
