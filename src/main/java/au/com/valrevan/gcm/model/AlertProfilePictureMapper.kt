/*
 * Adds the creator's profile picture to an alert. The picture is fetched through the repository's
 * notification service on the repository's io scheduler.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.Alert
import io.reactivex.Single
import io.reactivex.SingleSource

class AlertProfilePictureMapper(
  private val repository: NotificationRepositoryImpl
) : (Alert) -> SingleSource<out Alert> {

  override fun invoke(alert: Alert): Single<out Alert> {
    // Alerts without an application id or creator mac skip the fetch. A failed fetch becomes an
    // empty string, which AttachProfilePicture ignores.
    if( alert.applicationId == null || alert.creatorMac == null) {
      return Single.just(alert)
    } else {
      return repository
        .mNotificationService
        .getProfilePicture(alert.applicationId!!, alert.creatorMac!!)
        .onErrorResumeNext(ProfilePictureFallback)
        .map(AttachProfilePicture(alert))
        .subscribeOn(repository.mRequestScheduler.ioScheduler)
    }
  }
}
