/*
 * An OkHttp interceptor that appends two headers to every request before passing it on: an app id
 * read from Android string resources, and the client id given to the constructor.
 */
package network.auth

import android.content.Context
import au.com.afg.R
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ClientIdInterceptor(
    private val context: Context,
    private val clientId: String,
    private val environment: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val headers = addHeaders(originalRequest).build()
        val request = originalRequest.newBuilder().headers(headers).build()
        return chain.proceed(request)
    }

    private fun addHeaders(request: Request): Headers.Builder {
        // add appends, leaving any existing header of the same name in place.
        val headers = request.headers().newBuilder()
        headers.add("ch-app-id", context.resources.getString(R.string.ntb_app_client_id))
        headers.add("client_id", clientId)
        // No environment-specific header is added
        when (environment) {
            "lab" -> "lab"
            "sit" -> "sit"
            "beta" -> "beta"
        }
        return headers
    }
}
