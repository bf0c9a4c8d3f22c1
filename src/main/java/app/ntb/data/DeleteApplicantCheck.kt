package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbApplication
import com.valrevan.service.api.ntb.model.DeleteApplicantDto
import app.common.AppException

/**
 * Check if the applicant is deleted successfully.
 */
internal class DeleteApplicantCheck(private val application: NtbApplication, private val applicantId: String) :
    (DeleteApplicantDto) -> Unit by { dto ->
        if (!dto.isDeleted) throw AppException(
            "Joint applicant " +
                    "(applicationId:${application.id}, applicantId:${applicantId}) is not deleted successfully."
        )
    }
