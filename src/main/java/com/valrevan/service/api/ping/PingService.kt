package com.valrevan.service.api.ping

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import p00.v_2

interface PingService : ValrevanService {

  companion object {
    /**
     * Analytics label used by getAuthenticatorPing.
     */
    const val REQUEST_AUTHENTICATOR_PING = "getAuthenticatorPing"
  }

  fun getAuthenticatorPing(): v_2<AuthenticatorPingDto>

}
