package au.com.valrevan.repository.notification.model

import app.common.CachedResponse
import io.reactivex.Single

data class NotificationTypeList(
    private val mNotificationTypes: ArrayList<NotificationType> = ArrayList(),
    override var timeReceived: Long = CachedResponse.currentTime()
) : CachedResponse() {

    /**
     * Returns the backing list itself, not a copy.
     */
    val all get() = mNotificationTypes

    fun add(notificationType: NotificationType) {
        this.all.add(notificationType)
    }

    fun addAll(notificationTypes: ArrayList<NotificationType>) {
        this.all.addAll(notificationTypes)
    }

    fun clear() {
        this.all.clear()
    }
}

fun Single<NotificationTypeList>.sort(): Single<NotificationTypeList> {
    return map {
        // Sorts in place by ascending categoryRank; sortBy is stable, so equal ranks keep their
        // arrival order.
        it.all.sortBy { item -> item.categoryRank }
        it
    }
}
