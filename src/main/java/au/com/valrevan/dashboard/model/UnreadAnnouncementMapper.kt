/*
 * Wraps an announcement in an Option via option(), as a function object usable wherever a mapper
 * is expected.
 */
package au.com.valrevan.dashboard.model

import com.valrevan.service.api.announcement.model.AnnouncementDto
import option.Option
import option.option

internal object UnreadAnnouncementMapper : (AnnouncementDto) -> Option<AnnouncementDto> {
    override fun invoke(it: AnnouncementDto): Option<AnnouncementDto> = option(it)
}
