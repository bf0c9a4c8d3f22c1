/*
 * Application class that builds the dependency graph at startup and checks that both encryption
 * layers work before the app runs. createComponent makes an AES cipher from a key built with the
 * device identifier and builds the graph. It then tests the user-level cipher and the graph's own
 * cipher, in that order, against a stored check value. A failure wipes the matching preferences
 * and the key store, then restarts the process through the splash screen; only when both checks
 * pass are the RxJava hooks installed and the session started. The graph is cached in component,
 * built on demand by getAppComponent and dropped by clearComponent.
 */
package au.com.valrevan

import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.provider.FontRequest
import analytics.AnalyticsLogTree
import analytics.AnalyticsTracker
import app.common.AppException
import app.common.ObservablePreferences
import app.common.SharedPreferencesStore
import app.di.factories.ApiModule
import app.di6.AppComponent
import app.di6.AppComponentProvider
import app.di6.DaggerAppComponent
import app.di7.LottieModule
import app.di7.ServiceProvidersModule
import app.di8.AppModule
import app.di8.AppModule2
import app.di8.AppModule3
import app.di8.CoreModule
import app.di8.SchedulerModule
import app.di8.ServiceModule
import app.di8.UserAccountModule
import app.encryption.AesEncryption
import app.encryption.AesKeyProvider
import app.encryption.EncryptionSetup
import app.encryption.FailingCipher
import app.encryption.KeyStoreCleaner
import app.encryption.StringCipher
import app.mfa3.DeviceLookup
import au.com.afg.R
import au.com.valrevan.encryption.EncryptionException
import au.com.valrevan.launch.view.activity.SplashActivity
import base.BaseApplication

open class MBankingApplication : BaseApplication(), AppComponentProvider, DeviceLookup {

    /**
     * Cached graph; null before the first build and after clearComponent, in which case
     * getAppComponent builds a new one.
     */
    private var component: AppComponent? = null

    /**
     * createComponent stores its result in component, so later calls reuse the same graph.
     */
    override fun getAppComponent(): AppComponent = component ?: createComponent()

    /**
     * Deregistration is not offered here: the returned Completable fails with AppException when
     * subscribed.
     */
    override fun deviceDeregistration(userId: String): io.reactivex.Completable = io.reactivex.Completable.error(AppException("Not supported"))

    override fun clearComponent() {
        // Need to unregister the LaunchTracker from Activity callback before clearing the component
        component?.launchTracker?.let { unregisterActivityLifecycleCallbacks(it) }
        component = null
    }

    override fun onCreate() {
        // Encryption setup runs before the base class's onCreate, so it is in place before any
        // base startup work.
        EncryptionSetup.setup()
        super.onCreate()

        // Forces the light theme whatever the system setting is, and lets compat widgets load
        // vector drawables from resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Relaxes the current thread's StrictMode policy before the ciphers and graph are created
        // on this thread.
        relaxStrictMode()
        // initLogging calls getAppComponent, which here returns the graph just cached by
        // createComponent rather than building another.
        createComponent().apply {
            initLogging()
        }

        initEmojiCompat()
    }

    private fun initLogging() {
        timber.log.Timber.plant(AnalyticsLogTree(getAppComponent().analyticsTracker))
    }

    private fun createComponent(): AppComponent {
        val applicationContext = applicationContext
        val userLevelRepository = SharedPreferencesStore(applicationContext, reactive.subject.BehaviorSubject.create())

        val id = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // Build.SERIAL is used only when the ANDROID_ID lookup returns null.
        val deviceIdentifier = id ?: Build.SERIAL
        // A key failure becomes a FailingCipher instead of propagating, so the graph still builds
        // and prepareEncryption handles the failure below.
        val userLevelEncryption: StringCipher = try {
            AesEncryption(
                AesKeyProvider(
                    deviceIdentifier,
                    applicationContext,
                    userLevelRepository,
                    Build.VERSION.SDK_INT
                ).key
            )
        } catch (e: EncryptionException) {
            FailingCipher(e)
        }

        val appComponent = createComponentBuilder(userLevelRepository, userLevelEncryption).build()
        // Cached before the encryption checks, so getAppComponent calls made after this point
        // reuse this graph.
        component = appComponent

        if (appComponent != null) {
            // The user-level cipher is checked first, against its own store. For example, a key
            // error gives a FailingCipher, prepareEncryption returns false, only that store is
            // wiped, and the process is killed.
            if (prepareEncryption(
                    userLevelEncryption,
                    appComponent.analyticsTracker,
                    userLevelRepository
                ).not()
            ) {
                userLevelRepository.clear()
                restartApp()
            } else if (prepareEncryption(
                    appComponent.stringCipher,
                    appComponent.analyticsTracker,
                    appComponent.observablePreferences
                ).not()
            ) {
                // Reached only when the user-level check passed; a failure of the graph's own
                // cipher wipes the graph's preferences instead.
                appComponent.observablePreferences.clear()
                restartApp()
            } else {
                // Rx hooks and the session start only once both ciphers verify.
                configureRxHandlers(appComponent.analyticsTracker)
                appComponent.startSession()
            }

            // clearComponent unregisters this same tracker before dropping the graph.
            registerActivityLifecycleCallbacks(appComponent.launchTracker)
        }

        return component!!
    }

    /**
     * Open so subclasses can supply a different builder; the caller invokes build(). The
     * user-level store and cipher reach the graph only through UserAccountModule.
     */
    protected open fun createComponentBuilder(
        userLevelRepository: ObservablePreferences,
        userLevelEncryption: StringCipher
    ): DaggerAppComponent.Builder {
        return DaggerAppComponent.builder()
            .appModule(AppModule())
            .networkModule(AppModule2(this))
            .databaseModule(CoreModule())
            .paymentModule(ApiModule())
            .cacheModule(ServiceProvidersModule())
            .dataModule(AppModule3())
            .featureModule(SchedulerModule())
            .serviceModule(ServiceModule())
            .sessionModule(UserAccountModule(userLevelRepository, userLevelEncryption))
            .analyticsModule(LottieModule())
    }

    /**
     * Wipes stored keys through KeyStoreCleaner. Any exception is logged and swallowed, so the
     * caller still returns false and the restart goes ahead.
     */
    private fun resetEncryptionStore(tracker: AnalyticsTracker?, exception: EncryptionException) {
        try {
            KeyStoreCleaner(applicationContext).clean()
        } catch (e: Exception) {
            timber.log.Timber.tag("MBankingApplication").e(e)
        }
    }

    /**
     * Returns false only for a FailingCipher, or for an AesEncryption whose check throws
     * EncryptionException; a null cipher or any other StringCipher gives true. Both failure paths
     * log to the tracker when there is one and reset the key store.
     */
    private fun prepareEncryption(
        cipher: StringCipher?,
        tracker: AnalyticsTracker?,
        prefs: ObservablePreferences
    ): Boolean {
        return when {
            cipher is FailingCipher -> {
                val exception = EncryptionException(
                    "Failed to prepare encyption module",
                    cipher.throwable
                )
                tracker?.logException(exception)
                resetEncryptionStore(tracker, exception)
                false
            }
            cipher is AesEncryption -> try {
                verifyEncryption(prefs, cipher)
                true
            } catch (exception: EncryptionException) {
                timber.log.Timber.tag("MBankingApplication").e(exception)
                val e = EncryptionException(
                    "Failed to set up encryption - " + exception.message,
                    exception
                )
                tracker?.logException(e)
                resetEncryptionStore(tracker, e)
                false
            }
            else -> true
        }
    }

    private fun configureRxHandlers(tracker: AnalyticsTracker) {
        // Clears hooks installed earlier before setting new ones. The schedule handler passes
        // every scheduled task through TrafficStatsTagger, and ErrorLogger receives errors RxJava
        // cannot deliver.
        io.reactivex.plugins.RxJavaPlugins.reset()

        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(TrafficStatsTagger)

        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ErrorLogger)
    }

    private fun restartApp() {
        // Drops the graph and unregisters the launch tracker, then asks for the splash screen
        // before killing this process, so the app starts over from the splash screen.
        clearComponent()
        startActivity(SplashActivity.createIntent(this))
        Process.killProcess(Process.myPid())
    }

    private fun relaxStrictMode() {
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    private fun initEmojiCompat() {
        // Loads the emoji font from the Google Play services font provider, checked against the
        // listed certificates. setReplaceAll makes EmojiCompat draw every emoji with it, not only
        // the ones the system lacks.
        val config =
            androidx.emoji.text.FontRequestEmojiCompatConfig(applicationContext, FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs))
                .setReplaceAll(true)
                .registerInitCallback(EmojiInitListener())
        androidx.emoji.text.EmojiCompat.init(config)
    }

    @Throws(EncryptionException::class)
    private fun verifyEncryption(prefs: ObservablePreferences, encryption: AesEncryption) {
        // verifyKey gets the stored value and the fixed plaintext; if it throws
        // EncryptionException, nothing is written and prepareEncryption reports failure.
        val key = prefs.getStoredValue("AesEncryptionImplkey")
        val expectedValue = "test string do not change it!"
        encryption.verifyKey(key, expectedValue)
        // A fresh encryption of the plaintext replaces the stored value, giving the next launch
        // something to verify.
        val encryptedValue: String = encryption.encrypt(expectedValue)
        prefs.putString("AesEncryptionImplkey", encryptedValue)
    }

    companion object
}
