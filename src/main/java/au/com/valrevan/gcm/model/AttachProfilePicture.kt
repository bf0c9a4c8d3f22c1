/*
 * Sets the encoded picture on the same alert in place and returns it. A blank string leaves the
 * alert unchanged.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.Alert

class AttachProfilePicture(
  private val alert: Alert
) : (String) -> Alert {
  override fun invoke(it: String): Alert {
    if( !it.isBlank() ) {
      alert.creatorImgEncodedBytes = it
    }
    return alert
  }
}
