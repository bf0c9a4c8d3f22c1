/*
 * Contract for security settings operations: paged login history, reading and writing named
 * security preferences, and listing, renaming and revoking trusted browsers identified by
 * fingerprint. Reads and preference writes return Single, while browser changes return
 * Completable.
 */
package securitysettings.data

import au.com.valrevan.repository.securitysettings.model.LoginHistoryList
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowserList
import io.reactivex.Completable
import io.reactivex.Single

interface SecuritySettingsDataSource {
  fun getLoginHistory(offset: Int, limit: Int): Single<LoginHistoryList>
  fun getSecurityPreference(key: String): Single<String>
  fun setSecurityPreference(key: String, value: String): Single<String>
  fun getRegisteredBrowsers(): Single<RegisteredBrowserList>
  fun revokeTrustedBrowser(fingerprint: String): Completable
  fun updateBrowserNickname(fingerprint: String, nickname: String): Completable
  fun revokeAllTrustedBrowsers(fingerprints: List<String>): Completable
}
