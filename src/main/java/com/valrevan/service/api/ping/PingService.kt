/*
 * Declares the authenticator ping call, which yields a location, and the request name
 * PingServiceImpl passes to snitchToAnalytics.
 */
package com.valrevan.service.api.ping

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import io.reactivex.Single

interface PingService : ValrevanService {

  companion object {
    const val REQUEST_AUTHENTICATOR_PING = "getAuthenticatorPing"
  }

  fun getAuthenticatorPing(): Single<AuthenticatorPingDto>

}
