/*
 * Fetches the authenticator ping through the channel API and wraps the resulting Single with
 * snitchToAnalytics, tagged with PingService's request name.
 */
package com.valrevan.service.api.ping

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import io.reactivex.Single

class PingServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
  : BaseChannelService(channelServicesAPI, analytics),
    PingService {

  override fun getAuthenticatorPing(): Single<AuthenticatorPingDto> =
      channelServicesAPI.authenticatorPing.snitchToAnalytics(PingService.REQUEST_AUTHENTICATOR_PING)

  /**
   * Uses the same four-field copy as the permission and preference services: status code, error
   * type, URL and message go into a new MacServiceThrowable.
   */
  override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable =
      MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType,
          macServiceThrowableOld.url, macServiceThrowableOld.message)
}
