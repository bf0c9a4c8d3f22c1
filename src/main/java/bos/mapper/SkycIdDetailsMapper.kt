/*
 * Flattens the nested API details DTO into the repository model. The SKYC id and ABN come from the
 * primary details, and the status and cancel reason come from the application details.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.SkycIdDetails
import app.ntb.mapping.toStatus
import com.valrevan.service.api.bos.model.SkycIdDetailsDto

class SkycIdDetailsMapper {

    /**
     * A missing level anywhere under pollingDetails gives null for every field beneath it. The
     * status still goes through toStatus, which then receives null.
     */
    fun map(dto: SkycIdDetailsDto) =
        SkycIdDetails(
            mac = dto.mac,
            applicationId = dto.applicationId,
            skycId = dto.pollingDetails?.primarySkycDetails?.skycId,
            abn =dto.pollingDetails?.primarySkycDetails?.abn,
            applicationStatus = toStatus(dto.pollingDetails?.applicationDetails?.status),
            cancelReason = dto.pollingDetails?.applicationDetails?.cancelReason,
            skycCreateAppStatus = dto.skycCreateAppStatus
        )
}
