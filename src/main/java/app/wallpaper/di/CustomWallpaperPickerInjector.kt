/*
 * Declares the inject entry point that supplies a CustomWallpaperPickerActivity with its
 * dependencies.
 */
package app.wallpaper.di

import au.com.valrevan.banking.wallpaper.view.activity.CustomWallpaperPickerActivity

interface CustomWallpaperPickerInjector {
    fun inject(activity: CustomWallpaperPickerActivity)
}
