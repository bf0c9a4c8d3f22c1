/*
 * Wires SelectPayIdFromContactsActivity. A Builder takes an optional ContactsPresenterFactory and
 * a required AppComponent, and build yields a PayeeComponentImpl. Its inject fills the activity's
 * base fields from AppComponent getters and hands the activity a contacts presenter. The factory
 * builds that presenter from the component's analytics tracker, contact repository and main
 * scheduler, and builds a new one on every inject call because nothing is cached.
 */
package injection;

import app.di6.AppComponent;
import app.injection.select.SelectPayIdActivityInjector;
import app.payee.ContactsPresenter;
import au.com.valrevan.payeev2.view.activity.SelectPayIdFromContactsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import payee2.ContactsPresenterFactory;

public final class PayeeComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ContactsPresenterFactory contactsPresenterFactory;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here, so the default factory is used only
         * when this setter is never called.
         */
        public Builder contactsPresenterFactory(ContactsPresenterFactory contactsPresenterFactory) {
            this.contactsPresenterFactory = Preconditions.checkNotNull(contactsPresenterFactory);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * An unset factory is replaced by a new ContactsPresenterFactory. A missing AppComponent
         * has no fallback, so checkBuilderRequirement throws IllegalStateException naming
         * AppComponent.
         */
        public PayeeComponentImpl build() {
            if (contactsPresenterFactory == null) {
                this.contactsPresenterFactory = new ContactsPresenterFactory();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PayeeComponentImpl(contactsPresenterFactory, appComponent);
        }
    }

    public static final class PayeeComponentImpl {
        private final ContactsPresenterFactory contactsPresenterFactory;

        private final AppComponent appComponent;

        private PayeeComponentImpl(ContactsPresenterFactory contactsPresenterFactory, AppComponent appComponent) {
            this.contactsPresenterFactory = contactsPresenterFactory;
            this.appComponent = appComponent;
        }

        /**
         * Called once per injection, so each activity gets its own presenter. Each of the three
         * AppComponent results is checked, and a null throws NullPointerException before the
         * factory runs.
         */
        private ContactsPresenter contactsPresenter() {
            return contactsPresenterFactory.createContactsPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getContactRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Sets seven base fields, with the launch tracker last in this component, and then the
         * PayID selector. If any getter returns null, the throw stops injection and the later
         * fields stay unset.
         */
        private SelectPayIdFromContactsActivity injectSelectPayIdFromContactsActivity(SelectPayIdFromContactsActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            SelectPayIdActivityInjector.injectPayIdSelector(instance, contactsPresenter());
            return instance;
        }

        /**
         * Public entry point. The activity instance that the private helper returns is dropped.
         */
        public void inject(SelectPayIdFromContactsActivity activity) {
            injectSelectPayIdFromContactsActivity(activity);
        }
    }
}
