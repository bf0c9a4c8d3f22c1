package au.com.valrevan.gcm.model

import p00.v_2
import p00.z_2

/**
 * Every Throwable becomes an empty string, which AttachProfilePicture treats as no picture.
 */
object ProfilePictureFallback
  : (Throwable) -> z_2<out String> {

  override fun invoke(it: Throwable) = v_2.I("")
}
