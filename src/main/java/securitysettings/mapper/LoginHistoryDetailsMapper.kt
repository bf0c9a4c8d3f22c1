/*
 * Flattens one login-history DTO into the domain model, taking the device fields from the
 * summary's first device and replacing each missing text value with an empty string.
 */
package securitysettings.mapper

import au.com.valrevan.repository.securitysettings.model.LoginHistoryDetails
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsDto

class LoginHistoryDetailsMapper {
    fun map(loginHistoryDetailsDto: LoginHistoryDetailsDto): LoginHistoryDetails? {
        // Returns null when the summary, its device list or its first device is absent; any
        // further devices are ignored.
        val deviceDto = loginHistoryDetailsDto.summary?.devices?.firstOrNull() ?: return null

        val deviceName = deviceDto.deviceName ?: ""
        val deviceType = deviceDto.deviceType ?: ""
        val eventName = loginHistoryDetailsDto.eventName ?: ""
        val object_name = loginHistoryDetailsDto.sourceObjectName ?: ""
        // A missing status becomes -1, the only non-text default.
        val status = loginHistoryDetailsDto.summary?.status ?: -1
        val lastUpdatedDate = loginHistoryDetailsDto.lastUpdatedDate ?: ""
        val location = loginHistoryDetailsDto.summary?.location ?: ""
        val channel = loginHistoryDetailsDto.channel ?: ""
        val installId = deviceDto.installId ?: ""

        // Arguments are positional: status comes third and the object name precedes the event
        // name, following the constructor rather than the order above.
        return LoginHistoryDetails(
            deviceName,
            deviceType,
            status,
            object_name,
            eventName,
            lastUpdatedDate,
            location,
            channel,
            installId
        )
    }
}
