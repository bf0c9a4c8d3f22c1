/*
 * Builds app-wide objects that other providers take as parameters: context, Handler, navigation,
 * device id, server environment, version name, serialization and session handling. One session
 * object is reachable three ways. provideSessionRepository creates it as NtbTokenManager,
 * provideSessionManager re-exposes it as NtbSessionStore, and provideHttpStatusTracker exposes it
 * as HttpStatusTracker. That store feeds provideActivityLauncher, whose launcher feeds
 * provideScreenshotPolicy. Open methods can be replaced in a subclass.
 */
package app.di8

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.Settings
import app.cache.Cache
import app.cache.SwitchableCache
import app.common.ObservablePreferences
import app.common.StateSource
import app.core.NtbSessionStore
import app.core.NtbTokenManager
import app.core.ServerEnvironment
import app.currency.CountryLookup
import app.currency.DeviceCountryResolver
import app.features.DisabledFeatureToggle
import app.features.FeatureToggle
import app.featureflags.FeatureFlag
import app.navigation.IntentFactory
import app.navigation.Navigator
import app.navigation.NavigatorImpl
import app.navigation2.Navigator as ActivityLauncher
import app.navigation2.ValrevanActivityLauncherImpl as ActivityLauncherImpl
import app.resources.LaunchTracker
import app.resources.ScheduledExecutor
import app.resources.ScheduledExecutorImpl
import app.resources.ScreenshotLaunchTracker
import app.security.EncryptedRepository
import app.session.EnvironmentProvider
import app.session.NtbSessionManager
import app.storage.DataStore
import app.stub.EmptyListener
import app.stub.EventListener
import time.Clock
import app.util.PermissionChecker
import app.util.ResourceProvider
import app.util.SignatureVerifier
import app.util.StringResources
import app.util.SystemClock
import app.util.getOwnPackageInfo
import app.wallpaper.presenter.BaseWallpaperPresenter
import app.wallpaper.presenter.WallpaperPresenter
import app.serialization.GsonSerializer
import app.serialization.Serializer
import au.com.valrevan.helper.google.RuntimeTypeAdapterFactory
import au.com.valrevan.repository.user.model.TokensLogger
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment
import au.com.valrevan.utils.gsonadapter.MultiOptionalTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.network.HttpStatusTracker
import device.DeviceId
import javax.inject.Singleton
import app.wallpaper.WallpaperRepository

/**
 * Applies to the whole class: the no-argument Handler constructor and Build.SERIAL used below are
 * deprecated Android APIs, and their warnings are silenced here.
 */
@Suppress("DEPRECATION")
open class AppModule2(private val application: Application) {
    @Singleton
    fun provideScreenshotPolicy(
        featureFlagManager: StateSource,
        activityLauncher: ActivityLauncher
    ): LaunchTracker {
        // The tracker gets the flag source and the SCREENSHOT_ALLOWED key rather than a flag value
        // read here, plus the launcher from provideActivityLauncher.
        return ScreenshotLaunchTracker(
            true,
            featureFlagManager,
            FeatureFlag.SCREENSHOT_ALLOWED.key,
            activityLauncher
        )
    }

    @Singleton
    fun provideContext(): Context {
        return application
    }

    @Singleton
    fun provideHandler(): Handler {
        // With no Looper argument, the Handler binds to the Looper of the thread that calls this
        // method, and it throws if that thread has none. The same Handler backs both
        // ScheduledExecutorImpl instances, the one made in provideSessionRepository and the one
        // from provideUiDispatcher.
        return Handler()
    }

    @Singleton
    fun provideIntentFactory(): IntentFactory {
        return IntentFactory()
    }

    @Singleton
    fun provideStorage(context: Context): ResourceProvider {
        return StringResources(context)
    }

    fun provideActivityLauncher(
        sessionManager: NtbSessionStore,
        analytics: AnalyticsTracker
    ): ActivityLauncher {
        return ActivityLauncherImpl(sessionManager, analytics)
    }

    fun provideNavigator(): Navigator {
        return NavigatorImpl()
    }

    fun provideFeatureToggle(): FeatureToggle {
        return DisabledFeatureToggle()
    }

    @Singleton
    fun provideDeviceId(context: Context): DeviceId {
        // ANDROID_ID is read first, and Build.SERIAL is used only when that lookup returns null.
        var deviceId: String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (deviceId == null) {
            deviceId = Build.SERIAL
        }
        // The string template turns the nullable String into a non-null one, so a null would
        // become the four letters null. This DeviceId is what CoreModule.provideEncryption passes
        // to AesKeyProvider.
        return DeviceId("$deviceId")
    }

    open fun provideServerEnvironment(
        macEnvironmentProvider: EnvironmentProvider,
        userAccountEnvironment: UserAccountEnvironment
    ): ServerEnvironment {
        // Matches the account's environment key against EnvironmentProvider's list, and with no
        // match the !! throws NullPointerException.
        return ServerEnvironment.findByKey(
            userAccountEnvironment.environment,
            macEnvironmentProvider.getEnvironments()
        )!!
    }

    @Singleton
    @SuppressLint("WrongConstant")
    fun provideAppVersionName(context: Context): String {
        // A null package info or a null versionName makes the !! throw. That exception, like any
        // other Exception here, is replaced by a RuntimeException carrying the fixed message.
        return try {
            val pInfo = context.getOwnPackageInfo()
            pInfo?.versionName!!
        } catch (e: Exception) {
            throw RuntimeException("Could not get the version name and version code to activate GCM")
        }
    }

    fun provideHttpStatusTracker(sessionManager: NtbSessionStore): HttpStatusTracker {
        // Returns the same object it receives: NtbSessionStore is a subtype of HttpStatusTracker,
        // so no adapter is needed.
        return sessionManager
    }

    open fun provideTrackingClient(context: Context, analytics: AnalyticsTracker): CountryLookup {
        val config = CountryLookup.DEFAULT
        return DeviceCountryResolver(context, analytics, config)
    }

    @Singleton
    fun provideEnvironmentProvider(context: Context): EnvironmentProvider {
        return EnvironmentProvider(context.resources)
    }

    // -- Session and token management --

    @Singleton
    open fun provideSessionRepository(
        repository: ObservablePreferences,
        cache: Cache,
        ntbCache: SwitchableCache,
        encryptedRepository: EncryptedRepository,
        handler: Handler
    ): NtbTokenManager {
        // Argument order differs from the parameter list: encryptedRepository goes second and is
        // also given to TokensLogger, so both use one encrypted store. The ScheduledExecutorImpl
        // made here is its own instance, separate from the one provideUiDispatcher returns, though
        // both wrap the same Handler.
        return NtbSessionManager(
            repository,
            encryptedRepository,
            cache,
            ntbCache,
            ScheduledExecutorImpl(handler),
            TokensLogger(encryptedRepository)
        )
    }

    fun provideDataStore(context: Context): DataStore {
        return DataStore(context)
    }

    fun provideUiDispatcher(handler: Handler): ScheduledExecutor {
        return ScheduledExecutorImpl(handler)
    }

    @Singleton
    fun provideNoOpStorage(): PermissionChecker {
        return SignatureVerifier()
    }

    fun provideSerializer(): Serializer {
        // Throwables are written with a poly_type field holding one of the three registered
        // labels, so reading can rebuild BusinessMacServiceThrowable or MacServiceThrowable
        // instead of a plain Throwable. CoreModule's caches and EncryptedRepository take a
        // Serializer of this type.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(
                    Throwable::class.java, "poly_type"
                ).registerSubtype(BusinessMacServiceThrowable::class.java, "BusinessMacServiceThrowable")
                    .registerSubtype(MacServiceThrowable::class.java, "MacServiceThrowable")
                    .registerSubtype(Throwable::class.java, "Throwable")
            )
            .registerTypeAdapterFactory(MultiOptionalTypeAdapterFactory())
            .create()
        return GsonSerializer(
            gson
        )
    }

    @Singleton
    open fun provideSessionManager(ntbSessionManager: NtbTokenManager): NtbSessionStore {
        return ntbSessionManager
    }

    @Singleton
    fun provideSecureHelper(context: Context): EventListener {
        return EmptyListener()
    }

    @Singleton
    fun provideStoreRegistry(): Clock {
        return SystemClock()
    }

    fun provideWallpaperFlow(
        wallpaperRepository: WallpaperRepository,
        uiScheduler: io.reactivex.Scheduler,
        analytics: AnalyticsTracker
    ): BaseWallpaperPresenter {
        return WallpaperPresenter(wallpaperRepository, uiScheduler, analytics)
    }
}
