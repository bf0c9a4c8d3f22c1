/*
 * Loads announcements and posts read-state changes through ChannelServicesAPI, routing every call
 * through the inherited snitchToAnalytics with a request-name constant from AnnouncementService.
 * The fetch flattens a response wrapper into a plain AnnouncementListDto. Both marking methods
 * post a one-item list to the same postAnnouncementsRead call and differ only in the status string
 * and the analytics name.
 */
package com.valrevan.service.api.announcement

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.announcement.AnnouncementService.Companion.REQUEST_GET_ANNOUNCEMENT
import com.valrevan.service.api.announcement.AnnouncementService.Companion.REQUEST_MARK_ANNOUNCEMENT_AS_READ
import com.valrevan.service.api.announcement.AnnouncementService.Companion.REQUEST_MARK_ANNOUNCEMENT_AS_UNREAD
import com.valrevan.service.api.announcement.AnnouncementService.Companion.STATUS_ACCEPTED
import com.valrevan.service.api.announcement.AnnouncementService.Companion.STATUS_UNREAD
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.announcement.model.AnnouncementListDto
import com.valrevan.service.api.exception.MacServiceThrowable
import java.util.ArrayList
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implementation of announcement service
 */
class AnnouncementServiceImpl(
        channelServicesApi: ChannelServicesAPI,
        analytics: AnalyticsTracker) : BaseChannelService(channelServicesApi, analytics), AnnouncementService {

    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable) =
            MacServiceThrowable(
                    macServiceThrowableOld.httpStatusCode,
                    macServiceThrowableOld.errorType,
                    macServiceThrowableOld.url, macServiceThrowableOld.message)


    override fun getAnnouncements(): Single<AnnouncementListDto> {
        // The map step unwraps data with !!, so a response without data throws inside map and the
        // returned Single fails with NullPointerException instead of emitting.
        return snitchToAnalytics(channelServicesAPI.getAnnouncements()
                .map { wrapper ->
                    val announcementListDto = wrapper.data!!
                    for (announcementDto in announcementListDto) {
                        // The wrapper's flag is copied onto each item. With hasAcceptedTnC true
                        // and three items, all three become true; a null flag sets null on each
                        // item, and an empty list is returned unchanged.
                        announcementDto.hasAcceptedTnC = wrapper.hasAcceptedTnC
                    }
                    announcementListDto
                }, REQUEST_GET_ANNOUNCEMENT)

    }

    override fun markAnnouncementAsRead(announcementId: String): Completable {
        // Only id and responseStatus are set, so every other field stays null in the posted item.
        val announcement = AnnouncementDto()
        announcement.id = announcementId
        // Marking as read sends STATUS_ACCEPTED as the response status.
        announcement.responseStatus = STATUS_ACCEPTED
        val announcementList = ArrayList<AnnouncementDto>()
        announcementList.add(announcement)
        return snitchToAnalytics(channelServicesAPI.postAnnouncementsRead(announcementList),
                REQUEST_MARK_ANNOUNCEMENT_AS_READ)
    }

    override fun markAnnouncementAsUnRead(announcementId: String): Completable {
        val announcement = AnnouncementDto()
        announcement.id = announcementId
        // Marking as unread also goes through postAnnouncementsRead; only the STATUS_UNREAD value
        // and the analytics name set it apart.
        announcement.responseStatus = STATUS_UNREAD
        val announcementList = ArrayList<AnnouncementDto>()
        announcementList.add(announcement)
        return snitchToAnalytics(channelServicesAPI.postAnnouncementsRead(announcementList),
                REQUEST_MARK_ANNOUNCEMENT_AS_UNREAD)
    }
}
