package app.announcement

import com.valrevan.service.api.announcement.model.AnnouncementDto
import p00.b_2
import p00.j_2

interface AnnouncementRepository {

	/**
	 * The implementation excludes terms-and-conditions announcements, which
	 * getUpdatedTermsAndConditions returns.
	 */
	fun getUnreadAnnouncement(): j_2<AnnouncementDto>

	fun getUpdatedTermsAndConditions(): j_2<AnnouncementDto>

	fun markAnnouncementAsRead(announcementId: String): b_2

	fun markAnnouncementAsUnRead(announcementId: String): b_2
}
