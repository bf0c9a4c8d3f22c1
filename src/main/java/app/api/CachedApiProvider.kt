/*
 * Builds OkHttp clients and keeps one API object per provider until the SSL setting changes.
 * Subclasses implement createApi(), and getOrCreate() returns the stored object or builds and
 * stores a new one. The init block clears the stored object on the ui scheduler whenever
 * watchUseSsl() emits a value that differs from the previous one.
 */
package app.api

import analytics.AnalyticsTracker

import okhttp3.logging.HttpLoggingInterceptor

import io.reactivex.Scheduler

import ssl.SslModel

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class CachedApiProvider<T>(
    sslModel: SslModel,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
) {

    companion object {

        /**
         * Sets the connect, read and write timeouts to timeout seconds each. A null authenticator
         * and null interceptors are skipped, so callers can pass optional ones by position.
         */
        fun buildClient(
            stethoInterceptor: Interceptor?,
            timeout: Long,
            sslEnabled: Boolean,
            certificatePinning: Boolean,
            commonServiceErrorSubject: okhttp3.Authenticator?,
            vararg interceptors: Interceptor?
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .apply {
                    readTimeout(timeout, TimeUnit.SECONDS)
                    writeTimeout(timeout, TimeUnit.SECONDS)
                }

            commonServiceErrorSubject?.let {
                builder.authenticator(it)
            }

            if (stethoInterceptor != null) {
                // As a network interceptor it sees each request as it goes on the wire, including
                // redirects and retries.
                builder.addNetworkInterceptor(stethoInterceptor)
            }

            for (interceptor in interceptors) {
                if (interceptor != null) {
                    // Application interceptors run in vararg order, and all of them run before the
                    // logging interceptor added below.
                    builder.addInterceptor(interceptor)
                }
            }

            // Logs request and response lines
            if (certificatePinning) {
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                builder.addInterceptor(loggingInterceptor)
            }

            if (sslEnabled) {
                val pins = listOf(
                    "sha256/RQeZkB42znUfsDIIFWIRiYEcKl7nHwNFwWCrnMMJbVc=",
                    "sha256/I0aR2ah5UiaAzBSMwYdzQAH9BcrlbZ0k4RdVNMX+XKA=",
                    "sha256/2zhWTggiywFNUeqQA1kL+aprwMQTstfcsz6HFaeGnLA=",
                    "sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w=",
                    "sha256/60+/BGDBJhA0v6MEPcqNOe4Y6FA/0plvjgj79txRJKY=",
                    "sha256/njN4rRG+22dNXAi+yb8e3UMypgzPUPHlv4+foULwl1g=",
                    "sha256/O/MzE8ZwD0LxpNVzg9b5r4C0a/GOj4QQ2qEoD9HsJgQ=",
                    "sha256/YUyltG/eNi7Vbzc7wTpej6IVmIHYnX2zrSycghwGM2E="
                )
                val pinnerBuilder = CertificatePinner.Builder()
                // Each of the eight pins is added for each of the three hosts, giving 24 entries.
                // OkHttp accepts a connection to a listed host when any one of that host's pins
                // matches a certificate in the verified chain.
                for (pin in pins) {
                    pinnerBuilder.add("api.bank.example", pin)
                    pinnerBuilder.add("beta.api.bank.example", pin)
                    pinnerBuilder.add("lab.api.bank.example", pin)
                }
                builder.certificatePinner(pinnerBuilder.build())
            } else {
                // Pinning disabled: certificates and host names are checked as the platform checks them
                try {
                    // Initialising with a null KeyStore makes the factory use the platform's
                    // default trusted certificates.
                    val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                        .apply { init(null as KeyStore?) }.trustManagers
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, trustManagers, SecureRandom())
                    // If any step throws, the error is only logged, and the builder keeps OkHttp's
                    // default socket factory, so the client is still built.
                    builder.sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
                } catch (e: Exception) {
                    timber.log.Timber.tag("TamApiProvider").e(e)
                }
            }

            builder.cookieJar(PaymentRequestCookieJar())
            return builder.build()
        }


        private class TrustAllManager : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit

            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()

        }
    }

    private var cachedValue: T? = null


    init {
        // Because of distinctUntilChanged, a repeated value such as true then true keeps the
        // cached API, and only a switch such as true to false drops it. ErrorLogger receives
        // stream errors, so they are logged instead of being raised as unhandled Rx errors.
        sslModel.watchUseSsl()
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe({ cachedValue = null }, ErrorLogger.instance)
    }

    fun getOrCreate(): T {
        // Returns the same instance until the next cache clear.
        return cachedValue ?: createApi().also { cachedValue = it }
    }

    abstract fun createApi(): T

    private class ErrorLogger : (Throwable) -> Unit {
        companion object {
            val instance = ErrorLogger()
        }

        override fun invoke(t: Throwable) {
            timber.log.Timber.tag("ApiProvider").e(t)
        }
    }
}
