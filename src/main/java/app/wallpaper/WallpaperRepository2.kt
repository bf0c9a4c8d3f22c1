/*
 * Supplies wallpapers built from a remote config, the user's saved preference and the current
 * country. The config getter re-reads the remote store on each subscription, and getWallpapers,
 * customiseAvailability and watchWallpaper all build on it. watchWallpaper picks the wallpaper to
 * show, writes each result to encrypted storage and starts the next call from that stored value,
 * which observeEnabled then checks. applyWallpaper writes preferences that feed back into
 * watchWallpaper, and getBlurredWallpaper turns drawable resources into cached bitmaps.
 */
package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import au.com.valrevan.repository.quickaction.model.Country
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import au.com.valrevan.repository.wallpaper.model.WallpaperConfig
import au.com.valrevan.repository.wallpaper.model.WallpaperItemConfig
import com.valrevan.service.api.payment.model.CustomWallpaperDetails
import com.valrevan.service.api.payment.model.WallpaperDto
import com.valrevan.service.api.payment.model.WeatherWallpaperDetails
import com.valrevan.service.api.preference.model.WallpaperWrapperDto
import analytics.AnalyticsTracker
import app.blur.RenderScriptBlurTransform
import app.common.AppException
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import androidx.collection.LruCache
import option.Option
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import app.preference.PreferenceRepository
import app.reactive.toObservable
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.travel.TravelDataSource
import io.reactivex.functions.Function3
import app.util.BitmapUtils
import java.util.Calendar

/**
 * Bitmap work runs on the injected ioScheduler and the rest on requestScheduler's io scheduler;
 * vectorEnabled picks the default image name and turns off the legacy_surfer fallback.
 */
class WallpaperRepository2(
    private val preferencesRepository: PreferenceRepository,
    private val remoteConfigProvider: PreferenceStore2,
    private val configName: String,
    private val analytics: AnalyticsTracker,
    private val requestScheduler: SchedulerProvider,
    private val consumerName: String,
    private val travelModeRepository: TravelDataSource,
    private val encryptedRepository: EncryptedRepository,
    private val imageCache: LruCache<String, Bitmap>,
    private val bitmapTransformer: RenderScriptBlurTransform,
    private val ioScheduler: Scheduler,
    private val vectorEnabled: Boolean
) : WallpaperRepository {

    /**
     * Holds the latest value from each of the three streams combined in watchWallpaper, so
     * switchMap sees them together.
     */
    private data class WallpaperWrapper(
        val userPreference: Option<WallpaperDto>,
        val config: WallpaperConfig,
        val country: Country
    )

    /**
     * Builds a new Single on every access; defer delays the remote read until subscription, so
     * each subscriber reads the config afresh on the io scheduler.
     */
    private val config: Single<WallpaperConfig>
        get() = Single.defer<WallpaperConfig> { loadConfig() }
            .subscribeOn(requestScheduler.ioScheduler)

    private fun loadConfig(): SingleSource<WallpaperConfig> {

        // A failed read is logged and then handled exactly like a missing config.
        val wallpaperConfig: WallpaperConfig? = try {
            remoteConfigProvider.get(WallpaperConfig::class.java, configName)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }

        // The fallback disables customisation and lists no wallpapers, so getWallpapers yields an
        // empty list, CustomiseFilter gives false and watchWallpaper ignores any saved preference.
        val config: WallpaperConfig = if (wallpaperConfig == null) {
            val wallpapers = emptyList<WallpaperItemConfig>()
            WallpaperConfig(false, wallpapers)
        } else {
            wallpaperConfig
        }
        return config.toSingle()
    }

    private val seasonalWallpaper: ObservableSource<Wallpaper>
        get() {
            // Months are zero-based; December to February count as summer
            val name: String = when (Calendar.getInstance().get(Calendar.MONTH)) {
                // Example: Calendar.MONTH 6 falls in 5..7 and gives winter; 8 to 10 reach the else
                // branch and give spring.
                0, 1 -> "bg_wallpaper_summer"
                11 -> "bg_wallpaper_summer"
                in 2..4 -> "bg_wallpaper_autumn"
                in 5..7 -> "bg_wallpaper_winter"
                else -> "bg_wallpaper_spring"
            }
            return Observable.just(Wallpaper(name, "seasons"))
        }

    private val timeOfDayWallpaper: ObservableSource<Wallpaper>
        get() {
            // Read at each access; hour 17 gives evening, while 19 or 4 fall through to night.
            val name = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                in 5..11 -> "bg_wallpaper_morning"
                in 12..16 -> "bg_wallpaper_afternoon"
                in 17..18 -> "bg_wallpaper_evening"
                else -> "bg_wallpaper_night"
            }
            return Observable.just(Wallpaper(name, "timeOfDay"))
        }

    /**
     * Always the same sunny image; nothing here depends on actual weather.
     */
    private val weatherWallpaper: ObservableSource<Wallpaper>
        get() = Observable.just(Wallpaper("bg_wallpaper_sunny", "weather"))

    private val defaultImageName: String
        get() = if (vectorEnabled) "bg_vector" else "bg_app"

    /**
     * defer re-runs the getter per subscription, so the season or hour is read when subscribed,
     * not when this method is called.
     */
    fun seasonalWallpaperObservable(): Observable<Wallpaper> = Observable.defer { seasonalWallpaper }

    fun timeOfDayWallpaperObservable(): Observable<Wallpaper> = Observable.defer { timeOfDayWallpaper }

    fun weatherWallpaperObservable(): Observable<Wallpaper> = Observable.defer { weatherWallpaper }

    /**
     * Maps each config entry to a fixed preview image and drops unknown types; order and
     * duplicates follow the config. The previews never change, e.g. timeOfDay is always the
     * evening image, unlike the time-based choice in watchWallpaper.
     */
    override fun getWallpapers(): Single<List<Wallpaper>> = config
        .map { config ->
            config.wallpapers
                .mapNotNull {
                    when (it.type) {
                        "legacy_surfer" -> legacySurferWallpaper
                        "custom" -> Wallpaper(if (vectorEnabled) "bg_vector" else "bg_app", "custom")
                        "timeOfDay" -> Wallpaper("bg_wallpaper_evening", "timeOfDay")
                        "weather" -> Wallpaper("bg_wallpaper_thunderstorm", "weather")
                        "slate_grey" -> Wallpaper("bg_slate_grey", "slate_grey")
                        "seasons" -> Wallpaper("bg_wallpaper_spring", "seasons")
                        else -> null
                    }
                }
                .toMutableList()
        }


    /**
     * True only while the current country is the home country.
     */
    override val isFavoritesEnabled: Single<Boolean>
        get() = travelModeRepository.getCountry().map(HomeCountryFilter)

    /**
     * Every type that getWallpapers lists can be saved. Any other type gives an AppException
     * instead of a write.
     */
    override fun applyWallpaper(wallpaper: Wallpaper): Completable = (when (wallpaper.type) {
        "custom" -> WallpaperDto("custom", null, CustomWallpaperDetails(wallpaper.imgName))
        "timeOfDay" -> WallpaperDto("timeOfDay")
        "weather" -> WallpaperDto("weather", WeatherWallpaperDetails(true), null)
        "seasons" -> WallpaperDto("seasons", null, null)
        "slate_grey", "legacy_surfer" -> WallpaperDto(wallpaper.type)
        else -> null
    }?.let {
        // Items from setPreference are dropped; only its completion or error reach the caller.
        preferencesRepository.setPreference(WallpaperWrapperDto(it)).ignoreElements()
    }
        ?: Completable.error(AppException("type ${wallpaper.type} not supported")))
        .subscribeOn(requestScheduler.ioScheduler)

    override fun getBlurredWallpaper(activityContext: Context, resId: Int, blurred: Boolean): Single<Bitmap> {
        // The key joins id and flag, e.g. resId 42 with blurred true gives "42true".
        val cacheKey = "$resId$blurred"
        val bitmap = imageCache.get(cacheKey)
        return if (bitmap != null) {
            // A cache hit returns at once without switching scheduler.
            Single.just(bitmap)
        } else {
            // A miss builds the bitmap on ioScheduler, and whichever result succeeds, transformed
            // or fallback, is stored under the same key.
            Single.just(resId)
                .subscribeOn(ioScheduler)
                .flatMap {
                    try {
                        // Any exception here, including a null drawable tripping !!, leads to the
                        // plain decode below, which skips the transform.
                        ContextCompat.getDrawable(activityContext, it)!!
                            .let { drawable -> BitmapUtils.drawableToBitmap(drawable) }
                            .let { source ->
                                BitmapUtils.transformLazily(
                                    activityContext.resources,
                                    source,
                                    bitmapTransformer)
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // fall back to decoding the resource directly
                        BitmapFactory.decodeResource(activityContext.resources, it).toSingle()
                    }
                }
                .doOnSuccess { imageCache.put(cacheKey, it) }
        }
    }

    /**
     * Only the first item counts, and that is the startWith value, the last stored wallpaper or
     * the default; true if its type is weather, false on error.
     */
    override fun observeEnabled(): Single<Boolean> = watchWallpaper()
        .firstOrError()
        .map(WeatherFilter)
        .onErrorReturn { false }
        .subscribeOn(requestScheduler.ioScheduler)

    override fun getName(): String {
        return consumerName
    }

    /**
     * Each call re-reads the remote config and applies CustomiseFilter to it.
     */
    override val customiseAvailability: Single<Boolean>
        get() = config.map(CustomiseFilter)

    override fun watchWallpaper(): Observable<Wallpaper> {
        // Read when this method runs, not on subscription; it becomes the first emission.
        val default = encryptedRepository.getOrDefault(
            Wallpaper::class.java,
            DEFAULT_KEY,
            defaultWallpaper
        )
        // combineLatest waits until all three sources have emitted; config and country each emit
        // once, so later results come from preference changes.
        return Observable
            .combineLatest(
                preferencesRepository.getPreference(WallpaperWrapperDto::class.java),
                config.toObservable(),
                travelModeRepository.getCountry().toObservable(),
                Function3<Option<WallpaperDto>, WallpaperConfig, Country, WallpaperWrapper> { userPreference, wallpaperConfig, country ->
                    WallpaperWrapper(userPreference, wallpaperConfig, country)
                })
            .switchMap<Wallpaper> {
                // switchMap drops the inner stream of an older snapshot once a newer snapshot
                // arrives.
                val userPreference = it.userPreference
                val config = it.config
                val country = it.country

                // The saved type counts only if customisation is on and the config lists that
                // type; e.g. a saved weather choice with no weather entry in the config gives
                // null.
                val usedDto = if (userPreference.get()?.type == null || !config.canCustomise) null
                else userPreference.get()?.let { dto ->
                    config.wallpapers
                        .firstOrNull {
                            it.type == dto.type
                        }
                }

                // Outside the home country the travel or time-of-day wallpaper wins over the user's choice
                when {
                    country != Country.HOME_SWEET_HOME -> if (travelModeRepository.hasBackgroundImage(country)) "travel" else "timeOfDay"
                    // At home the saved type wins; with none, non-vector builds fall back to
                    // legacy_surfer, and vector builds reach null and the default wallpaper.
                    usedDto?.type != null -> usedDto.type
                    !vectorEnabled -> "legacy_surfer"
                    else -> null
                }?.let {
                    // custom uses the image name saved with the preference, else defaultImageName;
                    // any type not matched here also ends at defaultWallpaper.
                    when (it) {
                        "custom" -> Wallpaper(
                            userPreference.get()?.customExtraParam?.imageName ?: defaultImageName,
                            "custom").toObservable()
                        "seasons" -> seasonalWallpaperObservable()
                        "timeOfDay" -> timeOfDayWallpaperObservable()
                        "travel" -> Wallpaper(country.countryCode, "travel").toObservable()
                        "weather" -> weatherWallpaperObservable()
                        "slate_grey" -> Wallpaper("bg_slate_grey", "slate_grey").toObservable()
                        "legacy_surfer" -> legacySurferWallpaper.toObservable()
                        else -> null
                    }
                } ?: defaultWallpaper.toObservable()
            }
            .doOnNext {
                // Stored so the next watchWallpaper call starts with this value;
                // distinctUntilChanged then drops a computed value equal to that start value.
                encryptedRepository.putValue(DEFAULT_KEY, it)
            }
            .startWith(default)
            .distinctUntilChanged()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    companion object {

        private const val DEFAULT_KEY = "wallpaper_default"

        /**
         * Used when nothing is stored, when no rule chooses a type and for unmatched types.
         */
        private val defaultWallpaper = Wallpaper("bg_vector", "custom")

        private val legacySurferWallpaper = Wallpaper("bg_app", "legacy_surfer")
    }
}
