/*
 * Wires three CDR screens from an AppComponent: Builder.build creates CdrComponentImpl, and each
 * inject method fills one activity's fields. For every activity, seven shared view fields are read
 * from AppComponent getters. Then a screen-specific presenter is built through one of the static
 * presenter factories, each of which calls one CdrPresenterModule method. Nothing is cached, so
 * each inject call reads the getters again and calls the module again. A null from any getter or
 * module method throws NullPointerException partway through, after the earlier fields are already
 * set.
 */
package app.cdr;

import app.cdr.consent.ConsentActivityInjector;
import app.consent.presenter.ConsentPresenter;
import app.di6.AppComponent;
import au.com.valrevan.banking.securitysettings.cdr.details.view.activity.TalviVexDetailsActivity;
import au.com.valrevan.banking.securitysettings.cdr.landing.view.activity.CdrLandingActivity;
import au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity.CdrSharingDisclosureUpdateActivity;
import au.com.valrevan.view.ViewFieldInjector;
import cdr.consent.TalviVexPresenterBase;
import cdr.consent2.ConsentListPresenter;
import cdr.landing.di.CdrLandingActivityInjector;
import dagger.internal.Preconditions;
import ui.cdr.disclosure.CdrDisclosureSetters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCdrComponent {
  // Each call returns a fresh Builder, and appComponent must be set on it before build.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No Builder method assigns this field, so build always supplies a new CdrPresenterModule the
     * first time it runs.
     */
    private CdrPresenterModule cdrModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Calling build twice yields two components that share the CdrPresenterModule created on the
     * first call, because that module stays in this field.
     */
    public CdrActivityInjector build() {
      if (cdrModule == null) {
        this.cdrModule = new CdrPresenterModule();
      }
      // appComponent has no default. It is handed to Preconditions.checkBuilderRequirement together with its class before the
      // component is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CdrComponentImpl(cdrModule, appComponent);
    }

    /**
     * A null argument fails here at once with NullPointerException, so build reports a missing
     * component only when this setter was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Holds only the module and the AppComponent, and every dependency is fetched from AppComponent
  // when an inject method runs, not when the component is constructed.
  private static final class CdrComponentImpl implements CdrActivityInjector {
    private final AppComponent appComponent;

    private final CdrPresenterModule cdrModule;

    private final CdrComponentImpl self = this;

    private CdrComponentImpl(CdrPresenterModule cdrModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.cdrModule = cdrModuleParam;
    }

    /**
     * Builds the presenter injected into TalviVexDetailsActivity, via
     * module.createCdrLandingPresenter, with arguments in the order repository, main scheduler,
     * tracker, Picasso.
     */
    private TalviVexPresenterBase provideCdrPresenter() {
      return TalviVexPresenterFactory.create(cdrModule, Preconditions.checkNotNullFromComponent(appComponent.getCdrRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPicasso()));
    }

    /**
     * Builds the presenter that CdrLandingActivity receives as its view model, via
     * module.createConsentDetailsPresenter, with Picasso passed before the tracker to match
     * CdrSharingPresenterFactory.
     */
    private ConsentListPresenter provideSharingPresenter() {
      return CdrSharingPresenterFactory.create(cdrModule, Preconditions.checkNotNullFromComponent(appComponent.getCdrRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPicasso()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Builds the presenter for CdrSharingDisclosureUpdateActivity via
     * module.createSharingDisclosurePresenter, and unlike the other two it takes no Picasso,
     * because that activity receives Picasso as a separate field.
     */
    private ConsentPresenter provideDisclosurePresenter() {
      return CdrDisclosurePresenterFactory.create(cdrModule, Preconditions.checkNotNullFromComponent(appComponent.getCdrRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Each override only delegates to a private inject method, and the activity that method
     * returns is dropped.
     */
    @Override
    public void injectCdrLanding(CdrLandingActivity activity) {
      injectLandingMembers(activity);
    }

    @Override
    public void injectCdrSharingDisclosureUpdate(CdrSharingDisclosureUpdateActivity activity) {
      injectSharingMembers(activity);
    }

    @Override
    public void injectTalviVexDetails(TalviVexDetailsActivity activity) {
      injectConsentDetailsMembers(activity);
    }

    /**
     * Sets the seven shared view fields in a fixed order, with injectNavigator2 taking
     * getActivityLauncher and injectNavigator taking getNavigator, and sets the presenter last.
     */
    private TalviVexDetailsActivity injectConsentDetailsMembers(
        TalviVexDetailsActivity activity) {
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ConsentActivityInjector.injectPresenter(activity, provideCdrPresenter());
      return activity;
    }

    /**
     * Sets the same shared fields as the other activities, and the landing screen's presenter goes
     * in through CdrLandingActivityInjector.injectViewModel rather than a presenter setter.
     */
    private CdrLandingActivity injectLandingMembers(CdrLandingActivity activity) {
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      CdrLandingActivityInjector.injectViewModel(activity, provideSharingPresenter());
      return activity;
    }

    /**
     * Only this activity gets two screen-specific fields: first the disclosure presenter, then
     * Picasso read from appComponent.
     */
    private CdrSharingDisclosureUpdateActivity injectSharingMembers(
        CdrSharingDisclosureUpdateActivity activity) {
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      CdrDisclosureSetters.injectPresenter(activity, provideDisclosurePresenter());
      CdrDisclosureSetters.injectPicasso(activity, Preconditions.checkNotNullFromComponent(appComponent.getPicasso()));
      return activity;
    }
  }
}
