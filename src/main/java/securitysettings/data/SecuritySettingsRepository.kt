/*
 * Implements the security settings contract by delegating each call to SecuritySettingsService and
 * subscribing on the provider's I/O scheduler. Login history and browser responses are converted
 * to repository models by a new mapper per emission. Preferences are translated between level
 * names and service levels through SecurityPreferenceDto helpers in both directions, and only the
 * preference update carries an MFA action.
 */
package securitysettings.data

import app.common.SchedulerProvider
import app.mfa.attachMfaAction
import au.com.valrevan.repository.securitysettings.model.LoginHistoryList
import au.com.valrevan.repository.securitysettings.model.RegisteredBrowserList
import com.valrevan.service.api.securitysettings.SecuritySettingsService
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto
import io.reactivex.Completable
import io.reactivex.Single
import securitysettings.mapper.LoginHistoryListMapper
import securitysettings.mapper.RegisteredBrowserListMapper

/**
 * Repository for security settings backed by [SecuritySettingsService]
 */
class SecuritySettingsRepository(
    private val securitySettingsService: SecuritySettingsService,
    private val requestScheduler: SchedulerProvider
) : SecuritySettingsDataSource {

  override fun getLoginHistory(offset: Int, limit: Int): Single<LoginHistoryList> {
    return securitySettingsService
        .getLoginHistory(offset, limit)
        .map { LoginHistoryListMapper().map(it) }
        .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun getSecurityPreference(key: String): Single<String> {
    return securitySettingsService
        .getSecurityPreference(key)
        .map {
          // data may be null, and in that case a null preference is what reaches the name mapper.
          SecurityPreferenceDto.mapSecurityLevelToSecurityLevelName(it.data?.preference)
        }
        .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun setSecurityPreference(key: String, value: String): Single<String> {
    // This conversion runs eagerly when the method is called, before anything subscribes.
    val securityLevel = SecurityPreferenceDto.mapSecurityLevelNameToSecurityLevel(value)

    return securitySettingsService
        .setSecurityPreference(key, securityLevel)
        .subscribeOn(requestScheduler.ioScheduler)
        .attachMfaAction("UPDATE_SECURITY_PREFERENCE")
        .map { it.value }
  }

  override fun getRegisteredBrowsers(): Single<RegisteredBrowserList> {
    return securitySettingsService
        .getRegisteredBrowsers()
        .map { RegisteredBrowserListMapper().map(it) }
        .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun revokeTrustedBrowser(fingerprint: String): Completable {
    return securitySettingsService.revokeTrustedBrowser(fingerprint)
        .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun updateBrowserNickname(fingerprint: String, nickname: String): Completable {
    return securitySettingsService.updateBrowserNickName(fingerprint, nickname)
        .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun revokeAllTrustedBrowsers(fingerprints: List<String>): Completable {
    // Every fingerprint goes to the service in one request rather than one call each.
    return securitySettingsService.revokeAllTrustedBrowser(fingerprints)
        .subscribeOn(requestScheduler.ioScheduler)
  }
}
