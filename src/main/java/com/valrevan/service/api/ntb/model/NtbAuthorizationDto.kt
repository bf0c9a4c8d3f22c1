package com.valrevan.service.api.ntb.model

import java.io.Serializable

/**
 * The authorisation a new-to-bank session was created with: its tokens, or an auth code to uplift.
 */
sealed class NtbAuthorizationDto : Serializable
