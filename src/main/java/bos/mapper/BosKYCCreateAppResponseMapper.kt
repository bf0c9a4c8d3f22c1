/*
 * Converts the API create-application response into the repository model. Identifiers and URLs are
 * copied directly, while the business overview, persons and non-persons go to their own mappers.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BosKYCCreateAppResponse
import com.valrevan.service.api.bos.model.BosKYCCreateAppResponseDto

class BosKYCCreateAppResponseMapper {

    fun map(dto: BosKYCCreateAppResponseDto) = BosKYCCreateAppResponse(
        applicationId = dto.applicationId,
        treeUrl = dto.treeUrl,
        reportUrl = dto.reportUrl,
        guestUrl = dto.guestUrl,
        pdfUrl = dto.pdfUrl,
        businessOverview = dto.businessOverview?.let {
                // A missing overview, persons list or non-persons list stays null instead of
                // becoming an empty value.
                BusinessOverViewMapper().map(it)
        },
        persons = dto.persons?.map { PersonMapper().map(it) },
        nonPersons = dto.nonPersons?.map { NonPersonMapper().map(it) }
    )
}
