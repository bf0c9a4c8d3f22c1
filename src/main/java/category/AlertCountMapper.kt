package category

import au.com.valrevan.repository.notification.model.AlertCount
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto

/**
 * Map [AlertCountWrapperDto] (API client) to [AlertCount] notification business model.
 *
 */
object AlertCountMapper {
    fun toAlertCount(dto: AlertCountWrapperDto): AlertCount {
        // Only the first entry's unseen count is read, and missing data or count throws.
        return AlertCount(dto.data?.get(0)?.unseen!!)
    }
}
