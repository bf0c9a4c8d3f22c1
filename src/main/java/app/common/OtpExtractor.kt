package app.common

import java.util.Scanner

object OtpExtractor {
    // Returns the first run of exactly six digits
    fun extractOtp(smsText: String): String? {
        // "Code 123456 expires" yields "123456". A seven-digit run is skipped, not cut to six.
        val scanner = Scanner(smsText).useDelimiter("\\D+")
        while (scanner.hasNext()) {
            val part = scanner.next()
            if (part != null && part.length == 6) {
                return part
            }
        }
        return null
    }
}
