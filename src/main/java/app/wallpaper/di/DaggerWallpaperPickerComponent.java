package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.WallpaperPickerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.wallpaper.view.WallpaperPickerActivityInjector;
import dagger.internal.Preconditions;
import wallpaper.WallpaperDetailPresenter;

/**
 * Builds the injector for WallpaperPickerActivity. Unlike the custom picker, it has no
 * ActivityInjector step.
 */
public final class DaggerWallpaperPickerComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WallpaperPickerModule module;

    private AppComponent appComponent;

    private Builder() {
    }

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
      ViewFieldInjector.injectFieldG(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldG()));
      ViewFieldInjector.injectFieldH(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldH()));
      ViewFieldInjector.injectFieldI(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldJ()));
      ViewFieldInjector.injectFieldK(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldK()));
      ViewFieldInjector.injectFieldL(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldL()));
      ViewFieldInjector.injectFieldM(instance, Preconditions.checkNotNullFromComponent(appComponent.viewFieldM()));
      WallpaperPickerActivityInjector.injectPresenter(instance, createWallpaperDetailPresenter());
      return instance;
    }

    /**
     * A new presenter is built per inject. It takes one scheduler and no state source, unlike the
     * custom picker's presenter.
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
