/*
 * Assigns a WallpaperDetailPresenter directly to the activity's presenter field; no null check is
 * made first.
 */
package wallpaper.injection;

import au.com.valrevan.banking.wallpaper.view.activity.WallpaperPickerActivity;
import wallpaper.WallpaperDetailPresenter;

public final class WallpaperPickerInjector {
  public static void injectPresenter(WallpaperPickerActivity instance,
      WallpaperDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
