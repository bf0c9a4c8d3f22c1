/*
 * Caches a fetched list of pending actions, or the error, stamped with receipt time.
 */
package au.com.valrevan.repository.mfa.model

import app.common.CachedResponse

data class PendingMfaActionsModel(
  val list: List<PendingMfaAction> = emptyList(),
  val throwable: Throwable? = null,
  override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
