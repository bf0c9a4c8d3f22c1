/*
 * Base presenter type bound to ImageBackgroundView, adding no behaviour of its own.
 */
package app.wallpaper.presenter

import app.view3.ImageBackgroundView
import au.com.valrevan.mvp.Presenter

abstract class BaseWallpaperPresenter : Presenter<ImageBackgroundView>()
