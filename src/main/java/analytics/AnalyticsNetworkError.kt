/*
 * Holds an HTTP failure's code, URL and message, with equality and hashing based on all three
 * fields.
 */
package analytics

class AnalyticsNetworkError(private val httpCode: Int, private val url: String, private val message: String) {
    override fun toString(): String = "AnalyticsNetworkError(httpCode=$httpCode, url=$url, message=$message)"
    override fun hashCode(): Int {
        // The fields are folded with a 31 multiplier, so errors that equals treats as equal also
        // hash alike.
        var result = httpCode
        result = 31 * result + url.hashCode()
        result = 31 * result + message.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean =
            when {
                // Private fields of the other instance can be read here because the comparison
                // sits inside the class.
                this === other -> true
                other !is AnalyticsNetworkError -> false
                httpCode != other.httpCode -> false
                url != other.url -> false
                message != other.message -> false
                else -> true
            }
}
