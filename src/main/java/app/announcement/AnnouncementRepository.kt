/*
 * Contract for reading announcements and changing their read state, with lookups that emit at most
 * one announcement and updates that only signal completion.
 */
package app.announcement

import com.valrevan.service.api.announcement.model.AnnouncementDto
import io.reactivex.Completable
import io.reactivex.Maybe

interface AnnouncementRepository {

	fun getUnreadAnnouncement(): Maybe<AnnouncementDto>

	fun getUpdatedTermsAndConditions(): Maybe<AnnouncementDto>

	fun markAnnouncementAsRead(announcementId: String): Completable

	fun markAnnouncementAsUnRead(announcementId: String): Completable
}
