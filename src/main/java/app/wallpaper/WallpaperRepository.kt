/*
 * Declares wallpaper operations as Rx streams: listing wallpapers, loading a bitmap by resource
 * id, two flag checks, applying a wallpaper and observing the current one.
 */
package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import app.location.LocationConsumer
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface WallpaperRepository : LocationConsumer {

    fun getWallpapers(): Single<List<Wallpaper>>

    fun getBlurredWallpaper(activityContext: Context, resId: Int, blurred: Boolean): Single<Bitmap>

    val isFavoritesEnabled: Single<Boolean>

    val customiseAvailability: Single<Boolean>

    fun applyWallpaper(wallpaper: Wallpaper): Completable

    /**
     * Unlike the Single members, this returns an Observable, so it can emit more than one
     * wallpaper over time.
     */
    fun watchWallpaper(): Observable<Wallpaper>
}
