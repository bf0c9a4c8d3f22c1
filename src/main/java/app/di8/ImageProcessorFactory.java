package app.di8;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;

import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.location.LocationConsent;
import app.preference.PreferenceRepository;
import app.security.EncryptedRepository;
import app.travel.TravelDataSource;
import analytics.AnalyticsTracker;
import app.wallpaper.WallpaperRepository;
import androidx.collection.LruCache;
import dagger.internal.Preconditions;
import p00.u_2;

import javax.inject.Provider;

/**
 * Supplies a WallpaperRepository from AppModule3.provideWallpaperRepository. Twelve providers are
 * read on each get() and none of their values are kept here. Each call may therefore yield a fresh
 * repository with fresh dependencies.
 */
public final class ImageProcessorFactory implements Provider {
  private final AppModule3 component;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> loggerProvider;

  private final Provider<PreferenceStore2> settingsProvider;

  private final Provider<SchedulerProvider> preferencesProvider;

  private final Provider<AnalyticsTracker> tokenProvider;

  private final Provider<TravelDataSource> imageLoaderProvider;

  private final Provider<EncryptedRepository> sessionProvider;

  /**
   * The type arguments must stay String and Bitmap, matching both the module parameter and the
   * type BitmapCacheFactory supplies.
   */
  private final Provider<LruCache<String, Bitmap>> bitmapCacheProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<RenderScript> renderScriptProvider;

  private final Provider<LocationConsent> imageCodecProvider;

  private final Provider<StateSource> flagsProvider;

  /**
   * Only stores providers; none is resolved until get().
   */
  public ImageProcessorFactory(AppModule3 component, Provider<Context> contextProvider,
      Provider<PreferenceRepository> loggerProvider,
      Provider<PreferenceStore2> settingsProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<AnalyticsTracker> tokenProvider,
      Provider<TravelDataSource> imageLoaderProvider,
      Provider<EncryptedRepository> sessionProvider,
      Provider<LruCache<String, Bitmap>> bitmapCacheProvider,
      Provider<u_2> schedulerProvider,
      Provider<RenderScript> renderScriptProvider,
      Provider<LocationConsent> imageCodecProvider, Provider<StateSource> flagsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenProvider = tokenProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.sessionProvider = sessionProvider;
    this.bitmapCacheProvider = bitmapCacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.renderScriptProvider = renderScriptProvider;
    this.imageCodecProvider = imageCodecProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public WallpaperRepository get() {
    // Every parameter type here is distinct, so a misordered argument fails to compile. Adding a
    // second parameter of a type already present would lose that check.
    WallpaperRepository provided = component.provideWallpaperRepository(
        contextProvider.get(),
        loggerProvider.get(),
        settingsProvider.get(),
        preferencesProvider.get(),
        tokenProvider.get(),
        imageLoaderProvider.get(),
        sessionProvider.get(),
        bitmapCacheProvider.get(),
        schedulerProvider.get(),
        renderScriptProvider.get(),
        imageCodecProvider.get(),
        flagsProvider.get());
    // Passed through Preconditions.checkNotNullFromProvides here and in proxyProvideWallpaperRepository alike.
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static ImageProcessorFactory create(AppModule3 component,
      Provider<Context> contextProvider, Provider<PreferenceRepository> loggerProvider,
      Provider<PreferenceStore2> settingsProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<AnalyticsTracker> tokenProvider,
      Provider<TravelDataSource> imageLoaderProvider,
      Provider<EncryptedRepository> sessionProvider,
      Provider<LruCache<String, Bitmap>> bitmapCacheProvider,
      Provider<u_2> schedulerProvider,
      Provider<RenderScript> renderScriptProvider,
      Provider<LocationConsent> imageCodecProvider, Provider<StateSource> flagsProvider) {
    return new ImageProcessorFactory(component, contextProvider, loggerProvider, settingsProvider, preferencesProvider, tokenProvider, imageLoaderProvider, sessionProvider, bitmapCacheProvider, schedulerProvider, renderScriptProvider, imageCodecProvider, flagsProvider);
  }

  /**
   * Proxies {@link AppModule3#provideWallpaperRepository(Context,
   * PreferenceRepository, PreferenceStore2, SchedulerProvider,
   * AnalyticsTracker, TravelDataSource, EncryptedRepository, LruCache,
   * u_2, RenderScript, LocationConsent, StateSource)}.
   */
  public static WallpaperRepository proxyProvideWallpaperRepository(AppModule3 instance,
      Context context, PreferenceRepository logger, PreferenceStore2 settings,
      SchedulerProvider preferences, AnalyticsTracker tokenProvider,
      TravelDataSource imageLoader, EncryptedRepository session,
      LruCache<String, Bitmap> bitmapCache, u_2 scheduler,
      RenderScript renderScript, LocationConsent imageCodec, StateSource flags) {
    return Preconditions.checkNotNullFromProvides(instance.provideWallpaperRepository(context, logger, settings, preferences, tokenProvider, imageLoader, session, bitmapCache, scheduler, renderScript, imageCodec, flags));
  }
}
