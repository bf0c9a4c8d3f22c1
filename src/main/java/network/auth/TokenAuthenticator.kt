/*
 * An OkHttp authenticator that retries a Bearer-authorised request with a newer access token after
 * an authentication failure. It gives up by returning null for requests without a Bearer header,
 * and for the token refresh request itself. Inside a lock, it reuses a token that another caller
 * has already refreshed. Otherwise it fetches new token details from the repository synchronously,
 * and logs the session out when the failure is "unauthenticated".
 */
package network.auth

import app.common.TokenRefreshMatcher
import app.core.NtbTokenManager
import app.ntb.data.NtbRepository
import com.valrevan.service.api.exception.MacServiceThrowable
import dagger.Lazy
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val lazyNtbSessionManager: Lazy<NtbTokenManager>,
    private val lazyNewToBankRepository: Lazy<NtbRepository>
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val repo = lazyNewToBankRepository.get()
        // Strips the scheme: "Bearer abc" becomes "abc".
        val currentAccessToken = response.request().header("Authorization")?.removePrefix("Bearer")?.trim()

        if (!hasBearerToken(response) || currentAccessToken == null || TokenRefreshMatcher.isRefreshTokenRequest(response.request())) {
            return null
        }

        // Serialises failures on this instance so that one refresh runs at a time. Callers that
        // arrive later compare against the stored token and reuse it.
        synchronized(this) {
            // With no stored token there is nothing to retry with, so the challenge goes
            // unanswered.
            val token = currentAccessToken()
                ?: return null

            return when {
                // The token has already changed since this request was sent
                currentAccessToken != token -> withBearerToken(response.request(), token)
                else -> {
                    // blockingGet waits on the calling network thread. On failure, the logout side
                    // effect runs and the error is thrown out of authenticate, so no retry request
                    // is returned.
                    val tokenDetails = repo.getTokenDetails2()
                        .doOnError { error ->
                            if ((error as? MacServiceThrowable)?.errorType == "unauthenticated") {
                                lazyNtbSessionManager.get().logout()
                            }
                        }
                        .blockingGet()
                    withBearerToken(response.request(), tokenDetails.accessToken)
                }
            }
        }
    }

    private fun currentAccessToken(): String? {
        return lazyNtbSessionManager.get().getTokenDetails()?.accessToken
    }

    private fun hasBearerToken(response: Response): Boolean {
        val authHeader = response.request().header("Authorization")
        return authHeader?.startsWith("Bearer") ?: false
    }

    /**
     * header() replaces any existing Authorization value rather than adding a second one.
     */
    private fun withBearerToken(request: Request, token: String): Request =
        request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
}
