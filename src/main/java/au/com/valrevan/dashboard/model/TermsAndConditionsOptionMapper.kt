/*
 * Wraps an announcement in an Option through the option() extension, as a function value for
 * stream mapping.
 */
package au.com.valrevan.dashboard.model

import com.valrevan.service.api.announcement.model.AnnouncementDto
import option.Option
import option.option

object TermsAndConditionsOptionMapper : (AnnouncementDto) -> Option<out AnnouncementDto> {
    override fun invoke(announcement: AnnouncementDto) = announcement.option()
}
