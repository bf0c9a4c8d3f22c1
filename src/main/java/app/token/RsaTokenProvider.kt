package app.token

import android.app.Activity
import app.cache.Cache
import app.common.AppException
import app.common.SchedulerProvider
import p00.b_2
import p00.v_2
import p00.z_2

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

    /**
     * collectEncodedInfo() runs before start() on the same generator instance.
     */
    private fun generateRsaToken(activity: Activity): z_2<String> {
        var token: String?
        RsaTokenGenerator(activity).let {
            token = it.collectEncodedInfo()
            it.start()
        }

        // A null token becomes an AppException passed to v_2.x instead of a null value.
        return if (token == null) v_2.x(AppException("Rsa token not generated"))
        else v_2.I(token)
    }

    /**
     * Generation is deferred into a lambda, and the result is stored under KEY_RSA_TOKEN.
     */
    override fun updateToken(activity: Activity): b_2 {
        return v_2
            .l { generateRsaToken(activity) }
            .v(putToCache())
            .H()
            .F(scheduler.scheduler)
    }

    /**
     * Stores the token under the same key that getToken() reads.
     */
    private fun putToCache(): (String) -> Unit {
        return { cache.put(KEY_RSA_TOKEN, it) }
    }

    override fun getToken(): String? {
        return cache.get(String::class.java, KEY_RSA_TOKEN)
    }
}
