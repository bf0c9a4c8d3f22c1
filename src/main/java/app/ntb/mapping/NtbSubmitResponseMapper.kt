/*
 * Translates the service's submit-application response into the repository
 * NtbSubmitApplicationResponse. A private enum mapping turns the DTO status into the domain
 * SubmitStatus, and the public method reads every other field from the DTO's nested application
 * object.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.SubmitStatus

import com.valrevan.service.api.ntb.model.SubmitStatusDto
import com.valrevan.service.api.ntb.model.NtbSubmitApplicationResponseDto

import app.util.FormatUtils

internal class NtbSubmitResponseMapper {

    /**
     * This is a when expression over the enum, so it must cover every SubmitStatusDto constant.
     * Each constant maps to the SubmitStatus of the same name, and a constant added to
     * SubmitStatusDto needs a branch here.
     */
    private fun SubmitStatusDto?.toSubmitStatus(): SubmitStatus =
        when (this) {
            SubmitStatusDto.ACTIVE -> SubmitStatus.ACTIVE
            SubmitStatusDto.PENDING_APPROVAL -> SubmitStatus.PENDING_APPROVAL
            SubmitStatusDto.PENDING_PEGA -> SubmitStatus.PENDING_PEGA
            SubmitStatusDto.PENDING_EV -> SubmitStatus.PENDING_EV
            SubmitStatusDto.PENDING_ECDD -> SubmitStatus.PENDING_ECDD
            // A null status becomes UNKNOWN instead of failing. A missing application also ends up
            // here through the safe call.
            null -> SubmitStatus.UNKNOWN
        }

    /**
     * A null application leaves every application-derived field null or UNKNOWN. The authCode
     * is passed on as it is.
     */
    internal fun toSubmitApplicationResponse(dto: NtbSubmitApplicationResponseDto) =
        NtbSubmitApplicationResponse(
            status = dto.application?.status.toSubmitStatus(),
            authCode = dto.authCode,
            resourceId = dto.application?.resourceId,
            createdDate = FormatUtils.parseDate(dto.application?.createdDate),
            timeToLiveInDays = dto.application?.timeToLive,
            bsb = dto.application?.bsb,
            accountNumber = dto.application?.accountNumber,
        )
}
