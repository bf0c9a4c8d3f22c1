package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.Alert
import p00.v_2
import p00.z_2

class AlertProfilePictureMapper(
  private val repository: NotificationRepositoryImpl
) : (Alert) -> z_2<out Alert> {

  override fun invoke(alert: Alert): v_2<out Alert> {
    // The request needs both ids, so if either is null the alert is returned unchanged and no call
    // is made.
    if( alert.applicationId == null || alert.creatorMac == null) {
      return v_2.I(alert)
    } else {
      return repository
        .mNotificationService
        .getProfilePicture(alert.applicationId!!, alert.creatorMac!!)
        .O(ProfilePictureFallback)
        .J(AttachProfilePicture(alert))
        .W(repository.mRequestScheduler.b())
    }
  }
}
