/*
 * Recognises an OkHttp request as an OAuth token refresh by its URL path and by the refresh
 * markers in its form body.
 */
package app.common

import app.util.readUtf8String
import java.io.IOException
import okhttp3.Request

object TokenRefreshMatcher {
    @Throws(IOException::class)
    fun isRefreshTokenRequest(request: Request): Boolean {
        val url = request.url().toString()
        if (url.contains("mobile/int/api/channel/v2/oauth20/token")) {
            val req = request.body()
            if (req != null) {
                val textBody = req.readUtf8String()
                // Both body markers must appear; a body that reads as null counts as no match.
                if (textBody != null &&
                    textBody.contains("refresh_token=") &&
                    textBody.contains("operation=refresh_token")
                ) {
                    return true
                }
            }
        }
        return false
    }
}
