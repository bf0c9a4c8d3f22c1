package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.WeatherPermissionWallpaperActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.wallpaper.view.WeatherPermissionWallpaperActivityInjector;
import o00.c_2;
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
      this.module = c_2.b(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Unlike the other wallpaper pickers, there is no default module. setModule and
     * setAppComponent must both be called, and both values go through c_2.a.
     */
    public WeatherPermissionWallpaperInjector build() {
      c_2.a(module, WeatherPermissionWallpaperModule.class);
      c_2.a(appComponent, AppComponent.class);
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
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.viewFieldG()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewFieldH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewFieldJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewFieldK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewFieldL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewFieldM()));
      WeatherPermissionWallpaperActivityInjector.injectPresenter(instance, createWallpaperDetailPresenter2());
      return instance;
    }

    /**
     * This is built fresh on each inject, and nothing caches it between activities.
     */
    private WallpaperDetailPresenter2 createWallpaperDetailPresenter2() {
      return WeatherPermissionWallpaperFactory.create(module, c_2.c(appComponent.computationScheduler()), c_2.c(appComponent.analyticsTracker()), c_2.c(appComponent.wallpaperRepository()));
    }

    @Override
    public void inject(WeatherPermissionWallpaperActivity target) {
      injectWeatherPermissionWallpaperActivity(target);
    }
  }
}
