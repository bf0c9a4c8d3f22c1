/*
 * Turns API alert link key/value pairs into AlertLink models.
 */
package category

import au.com.valrevan.repository.notification.model.AlertLink
import com.valrevan.service.api.gcm.model.AlertLinkDto

/**
 * Map [AlertLinkDto] (API client) to [AlertLink].
 */
fun toAlertLinks(alertLinks: List<AlertLinkDto>?): List<AlertLink>? {
    // run executes only for a non-null list, so a null input returns null and an empty list
    // returns an empty list.
    return alertLinks?.run { mapAlertLinks(this) }
}

private fun mapAlertLinks(alertLinks: List<AlertLinkDto>): List<AlertLink> {
    return alertLinks.map { dto ->
        AlertLink(dto.key, dto.value)
    }
}
