/*
 * Puts the WallpaperDetailPresenter2 into the activity's presenter field by direct assignment,
 * storing null unchanged since nothing checks it.
 */
package wallpaper.injection;

import au.com.valrevan.banking.wallpaper.view.activity.WeatherPermissionWallpaperActivity;
import wallpaper.WallpaperDetailPresenter2;

public final class WeatherPermissionWallpaperInjector {
  public static void injectPresenter(WeatherPermissionWallpaperActivity instance,
      WallpaperDetailPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
