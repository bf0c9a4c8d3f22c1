package securitysettings.data

import au.com.valrevan.repository.securitysettings.model.LoginHistoryList
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowserList
import p00.b_2
import p00.v_2

interface SecuritySettingsDataSource {
  /**
   * offset and limit are passed straight to the service.
   */
  fun getLoginHistory(offset: Int, limit: Int): v_2<LoginHistoryList>
  fun getSecurityPreference(key: String): v_2<String>
  /**
   * In the repository, value is a level name, mapped to the service's level before sending.
   */
  fun setSecurityPreference(key: String, value: String): v_2<String>
  fun getRegisteredBrowsers(): v_2<RegisteredBrowserList>
  fun revokeTrustedBrowser(fingerprint: String): b_2
  fun updateBrowserNickname(fingerprint: String, nickname: String): b_2
  /**
   * All fingerprints go to the service in one call.
   */
  fun revokeAllTrustedBrowsers(fingerprints: List<String>): b_2
}
