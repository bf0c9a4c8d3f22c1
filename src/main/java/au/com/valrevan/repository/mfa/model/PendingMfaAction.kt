/*
 * Describes an MFA action awaiting approval; both timestamps stay as strings for the extension
 * functions to parse.
 */
package au.com.valrevan.repository.mfa.model

import java.io.Serializable

data class PendingMfaAction(
  val activityId: String,

  val action: String,

  val activityDescription: String? = null,

  val eventTime: String,

  val serverTime: String,
  val macId: String,
  val lifeTimeMs: Long
) : Serializable
