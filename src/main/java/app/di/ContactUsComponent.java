/*
 * Builds the object that fills a ContactUsActivity's dependencies from an AppComponent and a
 * ContactUsModule. builder() returns a Builder, where appComponent(...) must be called before
 * build() and module(...) may be skipped. build() returns a ContactUsComponentImpl. Its
 * inject(activity) sets seven view fields through ViewFieldInjector, then a presenter made by
 * PresenterFactory from the module and three AppComponent provisions. Every value read from
 * AppComponent is checked for null before it is used.
 */
package app.di;

import au.com.valrevan.banking.contactus.view.activity.ContactUsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import contactus.ContactUsPresenter;
import dagger.internal.Preconditions;
import injection.PresenterInjector;

/**
 * Dagger component that injects the dependencies of {@link ContactUsActivity}.
 */
public final class ContactUsComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ContactUsModule module;

        private AppComponent appComponent;

        public ContactUsInjector build() {
            // Without a module(...) call a default ContactUsModule is created here, so the Impl
            // never receives a null module.
            if(module == null) {
                this.module = new ContactUsModule();
            }
            // appComponent has no default, so if appComponent(...) was never called Dagger's check
            // throws an IllegalStateException and no injector is built.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ContactUsComponentImpl(module, appComponent);
        }

        public Builder module(ContactUsModule module) {
            // Null is rejected here with a NullPointerException, so the only way to get the
            // default module is to skip this call.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    private static final class ContactUsComponentImpl implements ContactUsInjector {
        private final ContactUsComponentImpl self;

        private final ContactUsModule module;

        private final AppComponent appComponent;

        private ContactUsComponentImpl(ContactUsModule module, AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
            this.module = module;
        }

        /**
         * Nothing is cached: each call reads the source, main scheduler and analytics tracker from
         * appComponent and asks the module, through PresenterFactory, for a presenter.
         */
        private ContactUsPresenter providePresenter() {
            return PresenterFactory.create(module,
                    Preconditions.checkNotNullFromComponent(appComponent.getContactUsSource()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        /**
         * View fields go in first and the presenter last. A null from any AppComponent getter
         * throws a NullPointerException part-way, and fields injected before it stay set on the
         * activity.
         */
        private ContactUsActivity injectActivity(ContactUsActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            PresenterInjector.inject(instance, providePresenter());
            return instance;
        }

        @Override
        public void inject(ContactUsActivity target) {
            injectActivity(target);
        }
    }
}
