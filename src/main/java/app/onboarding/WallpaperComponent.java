/*
 * Builds an injector for LocationServicesDialog from a LocationPermissionFlowFactory and an
 * AppComponent, both of which are required. Each injection creates a LocationPermissionPresenter
 * through ScheduleServiceProvider. It uses the factory plus the location consent, analytics
 * tracker and main scheduler read from the AppComponent, then stores the presenter in the dialog
 * through FieldInjector. No presenter is kept between injections.
 */
package app.onboarding;

import dagger.internal.Preconditions;
import app.di6.AppComponent;
import injection.FieldInjector;
import app.location.permission.LocationPermissionPresenter;
import app.location.ui.LocationServicesDialog;
import app.schedule.LocationPermissionFlowFactory;
import app.schedule.ScheduleServiceProvider;

public final class WallpaperComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LocationPermissionFlowFactory locationPermissionFlowFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Stores the LocationPermissionFlowFactory, throwing a NullPointerException on null.
     */
    public Builder wallpaperModule(
        LocationPermissionFlowFactory locationPermissionFlowFactory) {
      this.locationPermissionFlowFactory = Preconditions.checkNotNull(locationPermissionFlowFactory);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either the factory or the AppComponent was never supplied.
     */
    public Injector build() {
      Preconditions.checkBuilderRequirement(locationPermissionFlowFactory, LocationPermissionFlowFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WallpaperComponentImpl(locationPermissionFlowFactory, appComponent);
    }
  }

  private static final class WallpaperComponentImpl implements Injector {
    private final LocationPermissionFlowFactory locationPermissionFlowFactory;

    private final AppComponent appComponent;

    private final WallpaperComponentImpl impl = this;

    private WallpaperComponentImpl(
        LocationPermissionFlowFactory locationPermissionFlowFactory, AppComponent appComponent) {


      this.locationPermissionFlowFactory = locationPermissionFlowFactory;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LocationServicesDialog locationServicesDialog) {
      injectWallpaper(locationServicesDialog);
    }

    private LocationPermissionPresenter wallpaperPresenter() {
      // Java evaluates arguments left to right, so a null consent stops creation before the
      // tracker or scheduler is read.
      return ScheduleServiceProvider.provideScheduleService(locationPermissionFlowFactory, Preconditions.checkNotNullFromComponent(appComponent.getLocationConsent()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * Returns the same dialog it was given, after its single field is set.
     */
    private LocationServicesDialog injectWallpaper(LocationServicesDialog instance) {
      FieldInjector.injectField(instance, wallpaperPresenter());
      return instance;
    }
  }
}
