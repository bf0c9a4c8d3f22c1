/*
 * Builds an injector for TncActivity from an AnnouncementPresenterFactory module and an
 * AppComponent. The Builder collects both, and build() returns a TncActivityCallback
 * implementation. Calling onTncActivity then fills the activity's session store, server
 * environment, analytics, navigation, launch tracker and feature toggle fields from AppComponent
 * getters. It injects a newly created AnnouncementPresenter last.
 */
package app.announcements;

import au.com.valrevan.ui.tnc.view.activity.TncActivity;
import au.com.valrevan.view.ViewFieldInjector;

import app.announcement.presenter.AnnouncementPresenter;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

import tncinjection.AnalyticsInjector;

public final class TncComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AnnouncementPresenterFactory tncModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TncActivityCallback build() {
      // build() throws if either tncModule or appComponent was never set, so both setters must be
      // called first; the setters themselves reject null.
      Preconditions.checkBuilderRequirement(tncModule, AnnouncementPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TncComponentImpl(tncModule, appComponent);
    }

    public Builder tncModule(AnnouncementPresenterFactory tncModule) {
      this.tncModule = Preconditions.checkNotNull(tncModule);
      return this;
    }
  }

  private static final class TncComponentImpl implements TncActivityCallback {
    private final AnnouncementPresenterFactory tncModule;

    private final AppComponent appComponent;

    private final TncComponentImpl self = this;

    private TncComponentImpl(AnnouncementPresenterFactory tncModule, AppComponent appComponent) {

      this.appComponent = appComponent;
      this.tncModule = tncModule;
    }

    @Override
    public void onTncActivity(TncActivity arg0) {
      injectTncActivity(arg0);
    }

    private TncActivity injectTncActivity(TncActivity instance) {
      // Every dependency read from appComponent goes through checkNotNullFromComponent, so a
      // component returning null fails here rather than leaving a null field on the activity.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      // The presenter is injected last and is built anew by createPresenter on each call, not
      // shared between activities.
      AnalyticsInjector.inject(instance, createPresenter());
      return instance;
    }

    private AnnouncementPresenter createPresenter() {
      // Argument order matters: the IO scheduler is passed as the subscribe scheduler and the main
      // scheduler as the observe scheduler, next to the repository and tracker.
      return TncPresenterFactory.create(tncModule, Preconditions.checkNotNullFromComponent(appComponent.getAnnouncementRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }
  }
}
