/*
 * Gathers device information through the RSA mobile SDK singleton for the held activity and
 * returns it URL-encoded as UTF-8. start() is a separate call on the same singleton, so callers
 * choose when it runs relative to collection.
 */
package app.token

import android.app.Activity
import com.rsa.mobilesdk.sdk.MobileAPI
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Properties

class RsaTokenGenerator(mActivity: Activity) {

    private val activity: Activity = mActivity
    private var configuration: Int = 0

    private fun urlEncode(value: String): String? {
        try {
            return URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            // An encoding failure yields null instead of an exception, so callers must handle a
            // null result.
            return null
        }
    }

    private fun buildProperties(): Properties {
        val properties: Properties = Properties()

        // Every property value is a string, so the Int configuration is converted by string
        // concatenation.
        properties.setProperty("Configuration-key", "" + configuration)
        properties.setProperty("Timeout-key", "2")
        properties.setProperty("Best-location-age-key", "3")
        properties.setProperty("Max-location-age-key", "2")
        properties.setProperty("Add-timestamp-key", "1")
        properties.setProperty("HASH_PHONE_NUMBER_KEY", "1")
        properties.setProperty("Max-accuracy-key", "50")
        return properties
    }

    fun start() {
        MobileAPI.getInstance(activity).start()
    }

    /**
     * A fresh Properties set is passed on every call before collectInfo() is read.
     */
    fun collectEncodedInfo(): String? {
        val mobileAPI: MobileAPI = MobileAPI.getInstance(activity)
        mobileAPI.initSDK(buildProperties())
        val info = mobileAPI.collectInfo()
        return urlEncode(info)
    }

    companion object {

    }

}
