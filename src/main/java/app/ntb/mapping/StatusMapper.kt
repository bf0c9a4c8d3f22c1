/*
 * Translates the service's application status enum into the repository's status enum constant for
 * constant, and turns a missing status into UNKNOWN.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbApplication

import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto

/**
 * The when has no else branch, so it must cover every DTO status. Adding a constant to
 * NtbApplicationResponseDto.Status stops this from compiling until a mapping is added here.
 */
fun toStatus(offsetStatus: NtbApplicationResponseDto.Status?): NtbApplication.Status {
    return when (offsetStatus) {
        // A null status maps to UNKNOWN rather than throwing, so the status field never makes
        // toNtbApplication fail.
        null -> NtbApplication.Status.UNKNOWN
        NtbApplicationResponseDto.Status.STATUS_DRAFT -> NtbApplication.Status.DRAFT
        NtbApplicationResponseDto.Status.STATUS_SUBMITTED -> NtbApplication.Status.SUBMITTED
        NtbApplicationResponseDto.Status.STATUS_APPROVED -> NtbApplication.Status.APPROVED
        NtbApplicationResponseDto.Status.STATUS_FAILED -> NtbApplication.Status.FAILED
        NtbApplicationResponseDto.Status.STATUS_EXPIRED -> NtbApplication.Status.EXPIRED
        NtbApplicationResponseDto.Status.STATUS_COMPLETE -> NtbApplication.Status.COMPLETE
        NtbApplicationResponseDto.Status.STATUS_CANCELLED -> NtbApplication.Status.CANCELLED
        NtbApplicationResponseDto.Status.STATUS_DECLINED -> NtbApplication.Status.DECLINED
        NtbApplicationResponseDto.Status.STATUS_PENDING_APPROVAL -> NtbApplication.Status.PENDING_APPROVAL
        NtbApplicationResponseDto.Status.STATUS_PENDING_PEGA -> NtbApplication.Status.PENDING_PEGA
        NtbApplicationResponseDto.Status.STATUS_PENDING_EV -> NtbApplication.Status.PENDING_EV
        NtbApplicationResponseDto.Status.STATUS_PENDING_ECDD -> NtbApplication.Status.PENDING_ECDD
        NtbApplicationResponseDto.Status.STATUS_EV_REJECTED -> NtbApplication.Status.EV_REJECTED
        NtbApplicationResponseDto.Status.STATUS_ECDD_REJECTED -> NtbApplication.Status.ECDD_REJECTED
    }
}
