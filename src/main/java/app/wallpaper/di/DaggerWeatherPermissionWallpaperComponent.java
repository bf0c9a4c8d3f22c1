/*
 * Wires WeatherPermissionWallpaperActivity with seven view fields from an AppComponent and then a
 * WallpaperDetailPresenter2 built by WeatherPermissionWallpaperModule. Callers take a Builder from
 * builder(), set both the module and the AppComponent, and call build() for a
 * WeatherPermissionWallpaperInjector. Nothing is cached: each inject queries the AppComponent
 * again and builds a new presenter.
 */
package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.WeatherPermissionWallpaperActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import dagger.internal.Preconditions;
import wallpaper.WallpaperDetailPresenter2;

public final class DaggerWeatherPermissionWallpaperComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WeatherPermissionWallpaperModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here; a skipped call is only detected by
     * build().
     */
    public Builder setModule(WeatherPermissionWallpaperModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unlike the other wallpaper pickers, there is no default module. setModule and
     * setAppComponent must both be called, and both values go through Preconditions.checkBuilderRequirement.
     */
    public WeatherPermissionWallpaperInjector build() {
      // The module is checked before the AppComponent, so when both are missing the
      // IllegalStateException names WeatherPermissionWallpaperModule.
      Preconditions.checkBuilderRequirement(module, WeatherPermissionWallpaperModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WeatherPermissionWallpaperComponentImpl(module, appComponent);
    }
  }

  private static final class WeatherPermissionWallpaperComponentImpl implements WeatherPermissionWallpaperInjector {
    private final WeatherPermissionWallpaperComponentImpl weatherPermissionWallpaperComponentImpl = this;

    private final AppComponent appComponent;

    private final WeatherPermissionWallpaperModule module;

    private WeatherPermissionWallpaperComponentImpl(WeatherPermissionWallpaperModule module,
        AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    private WeatherPermissionWallpaperActivity injectWeatherPermissionWallpaperActivity(
        WeatherPermissionWallpaperActivity instance) {
      // Every getter result is null-checked as it is read, and a failure leaves the earlier fields
      // set and the presenter unset.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Fully qualified to tell it apart from this package's own
      // WeatherPermissionWallpaperInjector, which this component implements.
      wallpaper.injection.WeatherPermissionWallpaperInjector.injectPresenter(instance, createWallpaperDetailPresenter2());
      return instance;
    }

    /**
     * Takes the same three AppComponent values as the plain wallpaper picker, but goes through the
     * weather-permission module's own provider method.
     */
    private WallpaperDetailPresenter2 createWallpaperDetailPresenter2() {
      return WeatherPermissionWallpaperFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getWallpaperRepository()));
    }

    @Override
    public void inject(WeatherPermissionWallpaperActivity target) {
      injectWeatherPermissionWallpaperActivity(target);
    }
  }
}
