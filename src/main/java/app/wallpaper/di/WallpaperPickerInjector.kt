/*
 * Declares the inject entry point that supplies a WallpaperPickerActivity with its dependencies.
 */
package app.wallpaper.di

import au.com.valrevan.banking.wallpaper.view.activity.WallpaperPickerActivity

interface WallpaperPickerInjector {
    fun inject(activity: WallpaperPickerActivity)
}
