package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.WeatherPermissionWallpaperActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.wallpaper.view.WeatherPermissionWallpaperActivityInjector;
import dagger.internal.Preconditions;
import wallpaper.WallpaperDetailPresenter2;

/**
 * Builds the injector for WeatherPermissionWallpaperActivity.
 */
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
     * A repeated call replaces the earlier module, so the last value before build() is the one
     * used.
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
      ViewFieldInjector.injectFieldG(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldG()));
      ViewFieldInjector.injectFieldH(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldH()));
      ViewFieldInjector.injectFieldI(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldJ()));
      ViewFieldInjector.injectFieldK(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldK()));
      ViewFieldInjector.injectFieldL(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldL()));
      ViewFieldInjector.injectFieldM(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldM()));
      WeatherPermissionWallpaperActivityInjector.injectPresenter(instance, createWallpaperDetailPresenter2());
      return instance;
    }

    /**
     * This is built fresh on each inject, and nothing caches it between activities.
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
