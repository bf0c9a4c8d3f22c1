/*
 * Writes the given presenter straight into the activity's presenter field without a null check, so
 * null is stored as is.
 */
package wallpaper.injection;

import au.com.valrevan.banking.wallpaper.view.activity.CustomWallpaperPickerActivity;
import wallpaper.BaseCustomWallpaperPresenter;

public final class CustomWallpaperPickerInjector {
  public static void injectPresenter(CustomWallpaperPickerActivity instance,
      BaseCustomWallpaperPresenter presenter) {
    instance.presenter = presenter;
  }
}
