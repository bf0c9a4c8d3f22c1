package com.valrevan.service.api.securitysettings

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsListDtoWrapper
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDtoWrapper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Security Settings Service
 */
interface SecuritySettingsService : ValrevanService {

    /**
     * Retrieves a security preference from the server.
     */
    fun getSecurityPreference(key: String): Single<SecurityPreferenceDtoWrapper>
    /**
     * Sets a security preference on the server.
     */
    fun setSecurityPreference(key: String, value: String): Single<SecurityPreferenceUpdateDto>


    /**
     * Retrieves a page of the login history.
     */
    fun getLoginHistory(page: Int,pageSize: Int): Single<LoginHistoryDetailsListDtoWrapper>



    /**
     * get the registered browsers
     */
    fun getRegisteredBrowsers(): Single<RegisteredBrowserListDtoWrapper>

    /**
     * Updates the nick name of a registered browser.
     */
    fun updateBrowserNickName(fingerprint: String, nickname: String): Completable

    /**
     * Revokes a trusted browser.
     */
    fun revokeTrustedBrowser(fingerprint: String): Completable


    /**
     * Revokes multiple trusted browsers.
     */
    fun revokeAllTrustedBrowser(fingerprints: List<String>): Completable


    /**
     * Each string is the label SecuritySettingsServiceImpl passes to snitchToAnalytics, one per
     * method. Changing a value changes what is reported, not which endpoint is called.
     */
    companion object{
        /**
         * Reads and writes of a preference report under separate labels, so the two can be told
         * apart.
         */
        const val REQUEST_GET_SECURITY_PREFERENCE = "getSecurityPreference"
        const val REQUEST_SET_SECURITY_PREFERENCE = "setSecurityPreference"
        const val REQUEST_GET_LOGIN_HISTORY = "getLoginHistory"
        const val REQUEST_GET_REGISTERED_BROWSERS = "getRegisteredBrowsers"
        const val REQUEST_UPDATE_BROWSER_NICKNAME = "updateBrowserNickName"
        const val REQUEST_REVOKE_TRUSTED_BROWSER = "revokeTrustedBrowser"
        /**
         * The value is plural while the method is revokeAllTrustedBrowser. Reports use the plural
         * form.
         */
        const val REQUEST_REVOKE_ALL_TRUSTED_BROWSERS = "revokeAllTrustedBrowsers"
    }

}
