/*
 * Declares the inject entry point that supplies a WeatherPermissionWallpaperActivity with its
 * dependencies.
 */
package app.wallpaper.di

import au.com.valrevan.banking.wallpaper.view.activity.WeatherPermissionWallpaperActivity

interface WeatherPermissionWallpaperInjector {
    fun inject(activity: WeatherPermissionWallpaperActivity)
}
