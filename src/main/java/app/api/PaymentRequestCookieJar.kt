/*
 * Keeps cookies only for URLs containing the payment-requests path. The latest cookies from such a
 * response are stored under one key and handed to the next matching request.
 */
package app.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PaymentRequestCookieJar(
        private val mCookieStore: HashMap<String, List<Cookie>> = HashMap()
) : CookieJar {

    companion object {
        private const val paymentRequestsPath = "payment-requests"
    }

    private fun isPaymentRequestUrl(url: HttpUrl): Boolean {
        // The match is a plain substring test on the whole URL string, so the text in a host or
        // query string also counts.
        return url.toString().contains(paymentRequestsPath)
    }

    override fun loadForRequest(url: HttpUrl?): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        if (url != null && isPaymentRequestUrl(url)) {
            val paymentRequestsCookies = mCookieStore[paymentRequestsPath]
            if (!paymentRequestsCookies.isNullOrEmpty()) {
                cookies.addAll(paymentRequestsCookies)
                // Stored cookies are handed out once, then dropped.
                mCookieStore.clear()
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl?, cookies: List<Cookie>) {
        if (url != null && isPaymentRequestUrl(url)) {
            // Each matching response replaces the stored list, even with an empty one, and
            // loadForRequest ignores an empty list.
            mCookieStore[paymentRequestsPath] = cookies
        }
    }
}
