package app.wallpaper.di;

import au.com.valrevan.banking.wallpaper.view.activity.WallpaperPickerActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.wallpaper.view.WallpaperPickerActivityInjector;
import o00.c_2;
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
      this.module = c_2.b(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a new WallpaperPickerModule, so only setAppComponent is
     * required. appComponent has no default and goes through c_2.a.
     */
    public WallpaperPickerInjector build() {
      if (module == null) {
        this.module = new WallpaperPickerModule();
      }
      c_2.a(appComponent, AppComponent.class);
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
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.viewFieldG()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewFieldH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewFieldJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewFieldK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewFieldL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewFieldM()));
      WallpaperPickerActivityInjector.injectPresenter(instance, createWallpaperDetailPresenter());
      return instance;
    }

    /**
     * A new presenter is built per inject. It takes one scheduler and no state source, unlike the
     * custom picker's presenter.
     */
    private WallpaperDetailPresenter createWallpaperDetailPresenter() {
      return WallpaperPickerFactory.create(module, c_2.c(appComponent.computationScheduler()), c_2.c(appComponent.analyticsTracker()), c_2.c(appComponent.wallpaperRepository()));
    }

    @Override
    public void inject(WallpaperPickerActivity target) {
      injectWallpaperPickerActivity(target);
    }
  }
}
