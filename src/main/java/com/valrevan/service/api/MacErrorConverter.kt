/*
 * Turns failures from network calls into MacServiceThrowable values. convert checks the throwable
 * type in order. For an HTTP error it reads the error body, reports it to analytics with the code
 * and URL, then hands it to the subclass's getThrowableFromError. SSL failures also emit true on
 * the shared subject, and other IO failures become either timeout or no-network cases. getKind
 * labels status codes, and convert(body, code) goes straight to getThrowableFromError.
 */
package com.valrevan.service.api

import analytics.AnalyticsNetworkError
import analytics.AnalyticsTracker
import app.asset.ExceptionConverter
import app.serialization.Serializer
import com.google.gson.JsonParseException
import com.valrevan.service.api.exception.JsonSerialisingMacServiceThrowable
import com.valrevan.service.api.exception.MacServiceErrorConverter
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.exception.NetworkMacServiceThrowable
import com.valrevan.service.api.exception.NoNetworkServiceThrowable
import com.valrevan.service.api.exception.TimeOutNetworkMacServiceThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import okhttp3.ResponseBody
import reactive.subject.Subject
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

abstract class MacErrorConverter(protected var serializer: Serializer, private val mSslException: Subject<Boolean>,
                                 private val analytics: AnalyticsTracker? = null)
    : MacServiceErrorConverter, ExceptionConverter {

    /**
     * A read failure yields null, the same as a missing body, so callers cannot tell the two
     * apart.
     */
    private fun extractMessage(body: ResponseBody?): String? {
        return try {
            body?.string()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Placeholders fill in a missing message or URL; without a tracker nothing is sent.
     */
    private fun forwardsToAnalytics(httpCode: Int, message: String?, url: String?) {
        val safeMsg = message ?: "no message"
        val safeUrl = url ?: "no url"
        val error = AnalyticsNetworkError(
                httpCode,
                safeUrl,
                safeMsg
        )
        analytics?.trackNetworkError(error)
    }

    override fun convert(throwable: Throwable): MacServiceThrowable {
        return when (throwable) {
            is HttpException -> {
                val message = extractMessage(throwable.response()?.errorBody())
                val code = throwable.code()
                val url = throwable.response()?.raw()?.request()?.url()?.toString()
                forwardsToAnalytics(code, message, url)
                // A null message gives an unknown throwable whose kind comes from the code, e.g.
                // 503 gives "server error". An empty but readable body is not null and still
                // reaches the subclass.
                when (message) {
                    null -> UnknownMacServiceThrowable(code, getKind(code = code), "", throwable)
                    else -> getThrowableFromError(message, code)
                }
            }

            is JsonParseException -> JsonSerialisingMacServiceThrowable()

            is SSLException -> {
                // Signal SSL failures to observers
                mSslException.onNext(true)
                // SSLException extends IOException, so this branch must stay above the IOException
                // one or SSL failures would never reach the subject.
                NetworkMacServiceThrowable("Unfortunately, we are unable to reach our server. Please try again later", "Unfortunately, we are unable to reach our server. Please try again later")
            }

            is IOException -> {
                // Socket timeouts and socket errors both count as timeouts; every other
                // IOException counts as no network.
                if (throwable is SocketTimeoutException || throwable is SocketException) {
                    TimeOutNetworkMacServiceThrowable()
                } else NoNetworkServiceThrowable()
            }
            else -> UnknownMacServiceThrowable(throwable)
        }
    }

    /**
     * Branches are tried top to bottom, so 401 and 429 win over the 400..499 range: 404 gives
     * "client error", 401 gives "unauthenticated".
     */
    fun getKind(code: Int): String {
        return when (code) {
            in 200..299 -> "success"
            401 -> "unauthenticated"
            429 -> "too many request"
            in 400..499 -> "client error"
            in 500..599 -> "server error"
            else -> "unknown error"
        }
    }

    /**
     * A throwable that is not an HttpException counts as code 0, giving "unknown error".
     */
    override fun getKind(throwable: Throwable): String {
        val httpException = throwable as? HttpException
        val code = httpException?.code() ?: 0
        return getKind(code = code)
    }

    protected abstract fun getThrowableFromError(message: String, code: Int): MacServiceThrowable

    override fun convert(body: String, code: Int): Throwable = getThrowableFromError(body, code)

    companion object {
        const val MESSAGE_NO_INTERNET_CONNECTION_FOUND = "No internet connection found"
        const val MESSAGE_BACKEND_NOT_RESPONDING = "Unfortunately, we are unable to reach our server. Please try again later"

        // Account OTP locked error code
        const val ACCOUNT_OTP_LOCKED = "ACCOUNT_OTP_LOCKED"
    }
}
