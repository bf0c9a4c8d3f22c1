/*
 * Builds the injector for the credit card account closure activity from two inputs, a
 * ClosurePresenterFactory and an AppComponent. The Builder collects them, and each setter rejects
 * null. build() throws if either input was never set. The resulting ClosureComponentImpl keeps
 * both inputs. On each inject it writes the app component's shared services into the activity,
 * then asks the factory for a CloseAccountPresenter built from five app component dependencies.
 */
package closure;

import app.closeaccount.CloseAccountPresenter;
import app.closeaccount.di.CreditCardAccountClosureInjector;
import app.di6.AppComponent;
import au.com.valrevan.creditcardaccountclosure.view.activity.CreditCardAccountClosureActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

/**
 * Component of the credit card account closure screen: the account's presenter factory and the
 * app component.
 */
public final class DaggerClosureComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClosurePresenterFactory closurePresenterFactory;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    public Builder closurePresenterFactory(ClosurePresenterFactory closurePresenterFactory) {
      this.closurePresenterFactory = Preconditions.checkNotNull(closurePresenterFactory);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are required, so a missing one fails here and not later during injection.
     */
    public ClosureInjector build() {
      Preconditions.checkBuilderRequirement(closurePresenterFactory, ClosurePresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClosureComponentImpl(closurePresenterFactory, appComponent);
    }
  }

  private static final class ClosureComponentImpl implements ClosureInjector {
    private final ClosurePresenterFactory closurePresenterFactory;

    private final AppComponent appComponent;

    private ClosureComponentImpl(ClosurePresenterFactory closurePresenterFactory,
        AppComponent appComponent) {
      this.closurePresenterFactory = closurePresenterFactory;
      this.appComponent = appComponent;
    }

    /**
     * Each of the five dependencies must come back non-null from the app component, and the
     * factory's result is checked as well. This runs once per inject, so each injection asks the
     * factory again.
     */
    private CloseAccountPresenter closeAccountPresenter() {
      return Preconditions.checkNotNullFromProvides(closurePresenterFactory.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository())));
    }

    @Override
    public void inject(CreditCardAccountClosureActivity activity) {
      // The shared fields are written before the presenter, and only the presenter line uses the
      // closure factory.
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      CreditCardAccountClosureInjector.injectPresenter(activity, closeAccountPresenter());
    }
  }
}
