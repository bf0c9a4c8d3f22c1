/*
 * Converts an ApplicationDto into the repository Application model, passing each field through
 * orEmpty from app.common, except status, which becomes isActive, and lastAccessLocation, which is
 * copied as is.
 */
package app.device.mapping

import app.common.orEmpty
import au.com.valrevan.device.management.repository.model.Application
import com.valrevan.service.api.devicemanagement.model.ApplicationDto

internal class ApplicationMapper {
    companion object
    fun toApplication(dto: ApplicationDto): Application =
        Application(
            lastAccess = dto.lastAccess.orEmpty(),
            installId = dto.installId.orEmpty(),
            deviceToken = dto.deviceToken.orEmpty(),
            authorisationDate = dto.authorisationDate.orEmpty(),
            name = dto.name.orEmpty(),
            buildType = dto.buildType.orEmpty(),
            isActive = dto.status ?: false,
            appIdentifier = dto.appIdentifier.orEmpty(),
            verificationState = dto.verificationState.orEmpty(),
            lastAccessLocation = dto.lastAccessLocation
        )
}
