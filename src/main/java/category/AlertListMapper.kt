/*
 * Converts a page of API alerts into an AlertList, mapping each alert with AlertMapper and
 * carrying the paging token from the response meta.
 */
package category

import au.com.valrevan.repository.notification.model.Alert
import au.com.valrevan.repository.notification.model.AlertList
import com.valrevan.service.api.gcm.model.AlertsWrapperDto

/**
 * Map [AlertsWrapperDto] (API client) to [AlertList] notification business model.
 *
 */
object AlertListMapper {
    fun toAlertList(dto: AlertsWrapperDto): AlertList {
        val alertMapper = AlertMapper()
        // Stays null when the response has no data, so AlertList gets null rather than an empty
        // list.
        var alertList: List<Alert>? = null
        dto.data?.run {
            alertList = this.map { dto -> alertMapper.toAlert(dto) }
        }
        return AlertList(alertList, dto.meta?.pagingToken)
    }
}
