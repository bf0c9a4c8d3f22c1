/*
 * Wires WallpaperPickerActivity with seven view fields from an AppComponent and then a
 * WallpaperDetailPresenter built by WallpaperPickerModule. The Builder requires only the
 * AppComponent, supplies a new module in build() when none was set, and returns a
 * WallpaperPickerInjector. Each inject call reads the AppComponent getters again and creates a new
 * presenter.
 */
package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.WallpaperPickerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import dagger.internal.Preconditions;
import wallpaper.WallpaperDetailPresenter;

public final class DaggerWallpaperPickerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WallpaperPickerModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException instead of being replaced by the
     * default.
     */
    public Builder setModule(WallpaperPickerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a new WallpaperPickerModule, so only setAppComponent is
     * required. appComponent has no default and goes through Preconditions.checkBuilderRequirement.
     */
    public WallpaperPickerInjector build() {
      // The created module is kept in the Builder, so later build() calls on the same Builder
      // share it.
      if (module == null) {
        this.module = new WallpaperPickerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WallpaperPickerComponentImpl(module, appComponent);
    }
  }

  private static final class WallpaperPickerComponentImpl implements WallpaperPickerInjector {
    private final WallpaperPickerComponentImpl wallpaperPickerComponentImpl = this;

    private final AppComponent appComponent;

    private final WallpaperPickerModule module;

    private WallpaperPickerComponentImpl(WallpaperPickerModule module, AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    private WallpaperPickerActivity injectWallpaperPickerActivity(WallpaperPickerActivity instance) {
      // Any null getter result throws NullPointerException at its step, after the fields before it
      // are already set.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Qualified because the unqualified WallpaperPickerInjector in this package is the interface
      // this component implements.
      wallpaper.injection.WallpaperPickerInjector.injectPresenter(instance, createWallpaperDetailPresenter());
      return instance;
    }

    /**
     * The presenter receives the main scheduler, the analytics tracker and the wallpaper
     * repository, in the order WallpaperPickerFactory.create declares them.
     */
    private WallpaperDetailPresenter createWallpaperDetailPresenter() {
      return WallpaperPickerFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getWallpaperRepository()));
    }

    @Override
    public void inject(WallpaperPickerActivity target) {
      injectWallpaperPickerActivity(target);
    }
  }
}
