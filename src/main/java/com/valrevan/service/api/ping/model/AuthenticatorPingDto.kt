/*
 * Gson-mapped authenticator ping reply that holds the JSON "location" value.
 */
package com.valrevan.service.api.ping.model

import com.google.gson.annotations.SerializedName

data class AuthenticatorPingDto(@SerializedName("location") val location: String)
