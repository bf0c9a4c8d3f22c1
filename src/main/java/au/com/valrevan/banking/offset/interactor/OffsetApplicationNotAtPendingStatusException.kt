/*
 * Signals that an offset application cannot be reviewed at its current, possibly null, status.
 */
package au.com.valrevan.banking.offset.interactor

import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto

class OffsetApplicationNotAtPendingStatusException(status: NtbApplicationResponseDto.Status?) :
        Exception("Not support to review offset application on $status")
