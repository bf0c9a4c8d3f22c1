/*
 * An OkHttp interceptor that copies each outgoing request's headers and appends two version
 * headers. It also adds a Bearer Authorization header when the session store returns a non-empty
 * refresh token. It then sends the rebuilt request on down the chain.
 */
package network.auth

import app.core.NtbSessionStore
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(
    private val mSessionManager: NtbSessionStore,
    private val mAppVersion: String,
    private val mClientVersion: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val headers = withAuthHeaders(originalRequest).build()
        val request = originalRequest.newBuilder().headers(headers).build()
        return chain.proceed(request)
    }

    private fun withAuthHeaders(request: Request): Headers.Builder {
        // Headers.Builder.add appends rather than replaces, so a request that already carries one
        // of these names ends up with two values.
        val headers = request.headers().newBuilder()

        // Add version headers
        headers.add("ch-consumer-version", mAppVersion)
        headers.add("x-client-version", mClientVersion)

        // Add authorization header
        val refreshToken = mSessionManager.getRefreshToken()

        if (refreshToken.isNotEmpty()) {
            headers.add("Authorization", "Bearer $refreshToken")
        }

        return headers
    }
}
