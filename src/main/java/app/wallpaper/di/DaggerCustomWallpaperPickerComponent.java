/*
 * Wires CustomWallpaperPickerActivity with seven view fields and an analytics tracker passed
 * through ActivityInjector, then sets a BaseCustomWallpaperPresenter built by
 * CustomWallpaperPickerModule. The Builder requires an AppComponent and falls back to a new module
 * when setModule is skipped; build() returns a CustomWallpaperPickerInjector. Every inject call
 * queries the AppComponent again and creates a new presenter, caching nothing.
 */
package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.CustomWallpaperPickerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.base.ActivityInjector;
import app.di6.AppComponent;
import dagger.internal.Preconditions;
import wallpaper.BaseCustomWallpaperPresenter;

public final class DaggerCustomWallpaperPickerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomWallpaperPickerModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException, so the default in build() only covers a setter
     * that was never called.
     */
    public Builder setModule(CustomWallpaperPickerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module has a no-argument default, so setModule may be skipped. appComponent has no
     * fallback and goes through Preconditions.checkBuilderRequirement instead.
     */
    public CustomWallpaperPickerInjector build() {
      // The default is stored back into the Builder, so a second build() from the same Builder
      // reuses this module.
      if (module == null) {
        this.module = new CustomWallpaperPickerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CustomWallpaperPickerComponentImpl(module, appComponent);
    }
  }

  private static final class CustomWallpaperPickerComponentImpl implements CustomWallpaperPickerInjector {
    private final CustomWallpaperPickerComponentImpl customWallpaperPickerComponentImpl = this;

    private final AppComponent appComponent;

    private final CustomWallpaperPickerModule module;

    private CustomWallpaperPickerComponentImpl(CustomWallpaperPickerModule module,
        AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    private CustomWallpaperPickerActivity injectCustomWallpaperPickerActivity(
        CustomWallpaperPickerActivity instance) {
      // A null from any AppComponent getter throws NullPointerException at that step, and fields
      // assigned earlier stay on the activity.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The analytics tracker is fetched from the AppComponent three times per injection: once for
      // the view field, once for ActivityInjector and once for the presenter.
      ActivityInjector.inject(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      // The fully qualified name is needed because this package has its own
      // CustomWallpaperPickerInjector, the interface this component implements.
      wallpaper.injection.CustomWallpaperPickerInjector.injectPresenter(instance, createBaseCustomWallpaperPresenter());
      return instance;
    }

    private BaseCustomWallpaperPresenter createBaseCustomWallpaperPresenter() {
      // Both scheduler arguments are u_2, with main first and I/O last, matching the presenter's
      // UI and I/O scheduler parameters.
      return CustomWallpaperPickerFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getWallpaperRepository()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
    }

    @Override
    public void inject(CustomWallpaperPickerActivity target) {
      injectCustomWallpaperPickerActivity(target);
    }
  }
}
