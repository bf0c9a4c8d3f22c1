/*
 * Declares announcement retrieval and read-state updates as RxJava streams. Its constants supply
 * the names that tag each request, plus status and template strings shared with callers. Fetching
 * yields a Single list, while both marking calls return a Completable with no value.
 */
package com.valrevan.service.api.announcement

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.announcement.model.AnnouncementListDto
import io.reactivex.Completable
import io.reactivex.Single

interface AnnouncementService : ValrevanService {

    companion object {
        const val REQUEST_GET_ANNOUNCEMENT = "getAnnouncements"
        const val REQUEST_MARK_ANNOUNCEMENT_AS_READ = "setAnnouncementAsRead"
        const val REQUEST_MARK_ANNOUNCEMENT_AS_UNREAD = "setAnnouncementAsUnread"

        const val TEMPLATE_TERMS_AND_CONDITIONS = "TNC"

        const val STATUS_ACCEPTED = "accepted"
        const val STATUS_UNREAD = "unread"
        const val STATUS_READ = "read"
    }

    fun getAnnouncements(): Single<AnnouncementListDto>

    fun markAnnouncementAsRead(announcementId: String): Completable

    fun markAnnouncementAsUnRead(announcementId: String): Completable

}
