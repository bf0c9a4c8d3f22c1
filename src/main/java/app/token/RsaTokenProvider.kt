/*
 * Produces an RSA device token on demand and keeps it in the shared cache under one fixed key.
 * updateToken generates and stores the token. getToken only reads back whatever the cache holds
 * under that key, which only a successful update writes.
 */
package app.token

import android.app.Activity
import app.cache.Cache
import app.common.AppException
import app.common.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Token provider for RSA.
 */
class RsaTokenProvider(
    val cache: Cache,
    private val scheduler: SchedulerProvider
) : TokenProvider {

    companion object {
        private const val KEY_RSA_TOKEN = "rsaToken"
    }

    private fun generateRsaToken(activity: Activity): SingleSource<String> {
        var token: String?
        RsaTokenGenerator(activity).let {
            token = it.collectEncodedInfo()
            it.start()
        }

        // A null token becomes an AppException passed to Single.x instead of a null value.
        return if (token == null) Single.error(AppException("Rsa token not generated"))
        else Single.just(token)
    }

    override fun updateToken(activity: Activity): Completable {
        // defer postpones generation until subscription, so it runs on the io scheduler set below
        // rather than on the caller's thread. The token value itself is dropped once it is cached.
        return Single
            .defer { generateRsaToken(activity) }
            .doOnSuccess(putToCache())
            .ignoreElement()
            .subscribeOn(scheduler.ioScheduler)
    }

    private fun putToCache(): (String) -> Unit {
        return { cache.put(KEY_RSA_TOKEN, it) }
    }

    override fun getToken(): String? {
        return cache.get(String::class.java, KEY_RSA_TOKEN)
    }
}
