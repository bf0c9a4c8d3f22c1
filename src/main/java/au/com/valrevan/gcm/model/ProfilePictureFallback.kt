/*
 * Turns any profile picture error into an empty string, so the alert stream carries on.
 */
package au.com.valrevan.gcm.model

import io.reactivex.Single
import io.reactivex.SingleSource

object ProfilePictureFallback
  : (Throwable) -> SingleSource<out String> {

  override fun invoke(it: Throwable) = Single.just("")
}
