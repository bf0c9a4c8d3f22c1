/*
 * Assembles a component that fills an AndroidPayActivity with its dependencies. A caller sets an
 * AppComponent and an AndroidPayServicePresenterFactory on the Builder and then calls build. The
 * resulting component keeps both. On each inject call it takes shared services from the
 * AppComponent and writes them into the activity through ViewFieldInjector. It then builds an
 * AndroidPayPresenter with the factory and stores it through AndroidPayActivityInjector. Nothing
 * is cached between inject calls.
 */
package app.cards.injection;

import androidpay.card.AndroidPayPresenter;
import app.di6.AppComponent;
import au.com.valrevan.cards.view.activity.AndroidPayActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;
import dordalin.AndroidPayActivityInjector;

public final class AndroidPayComponent2 {

    /**
     * Each call returns a fresh, empty Builder; builders are not shared.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private AndroidPayServicePresenterFactory presenterFactory;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with a NullPointerException, so a missing value shows up here
         * rather than at build time.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Calling it again replaces the factory set earlier; null throws NullPointerException.
         */
        public Builder presenterFactory(AndroidPayServicePresenterFactory presenterFactory) {
            this.presenterFactory = Preconditions.checkNotNull(presenterFactory);
            return this;
        }

        /**
         * Both values must have been set; if either setter was skipped, build fails with an
         * IllegalStateException naming the missing type before any component exists.
         */
        public AndroidPayComponent build() {
            Preconditions.checkBuilderRequirement(presenterFactory, AndroidPayServicePresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AndroidPayComponentImpl(presenterFactory, appComponent);
        }
    }

    private static final class AndroidPayComponentImpl implements AndroidPayComponent {
        private final AndroidPayServicePresenterFactory presenterFactory;

        private final AppComponent appComponent;

        private AndroidPayComponentImpl(AndroidPayServicePresenterFactory presenterFactory, AppComponent appComponent) {
            this.presenterFactory = presenterFactory;
            this.appComponent = appComponent;
        }

        /**
         * Asks the factory for a presenter on every call. Each AppComponent getter result is
         * checked, and a null one throws NullPointerException before the factory runs.
         */
        private AndroidPayPresenter androidPayPresenter() {
            return presenterFactory.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getErrorMessageMapper()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()));
        }

        /**
         * Sets the seven shared fields first and the presenter last; if a getter returns null
         * partway, the fields written so far stay written.
         */
        private AndroidPayActivity injectAndroidPayActivity(AndroidPayActivity instance) {
            ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
            ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
            ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
            ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
            ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
            ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
            AndroidPayActivityInjector.injectPrimary(instance, androidPayPresenter());
            return instance;
        }

        /**
         * Returns nothing; the activity passed in is changed in place.
         */
        @Override
        public void inject(AndroidPayActivity activity) {
            injectAndroidPayActivity(activity);
        }
    }
}
