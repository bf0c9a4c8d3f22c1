/*
 * Holds one announcement and builds AnnouncementPresenterImpl instances for it. The announcement
 * is fixed when the factory is constructed, while the repository, both schedulers and analytics
 * are passed in on each create call.
 */
package app.announcements

import analytics.AnalyticsTracker
import app.announcement.AnnouncementRepository
import app.announcement.presenter.AnnouncementPresenter
import app.announcement.presenter.AnnouncementPresenterImpl
import com.valrevan.service.api.announcement.model.AnnouncementDto
import io.reactivex.Scheduler

class AnnouncementPresenterFactory(private val mAnnouncement: AnnouncementDto) {

    fun create(
            announcementRepository: AnnouncementRepository,
            scheduler: Scheduler,
            schedulerIo: Scheduler,
            analytics: AnalyticsTracker
    ): AnnouncementPresenter {
        // Each call returns a new presenter, and every presenter from this factory gets the same
        // announcement.
        return AnnouncementPresenterImpl(
                announcementRepository,
                mAnnouncement,
                scheduler,
                schedulerIo,
                analytics
        )
    }
}
