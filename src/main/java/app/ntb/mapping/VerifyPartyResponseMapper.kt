/*
 * Copies the verification hash, EV status and EV report id into VerifyPartyResponse without
 * change.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.VerifyPartyResponse

import com.valrevan.service.api.ntb.model.VerifyPartyResponseDto

internal class VerifyPartyResponseMapper {

    internal fun toVerifyPartyResponse(dto: VerifyPartyResponseDto) = VerifyPartyResponse(
        verifyUserInputHash = dto.verifyUserInputHash,
        evStatus = dto.evStatus,
        evReportId = dto.evReportId
    )
}
