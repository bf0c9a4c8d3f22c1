/*
 * Flattens the service's application response into the stored TDApplication model, the reverse
 * direction of the request mapping. Each nested block is read through safe calls, so a missing
 * level yields null for every field beneath it. Only the application id is required.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.TDApplication
import app.common.nullIfEmpty
import teldalia.MessageWalletException
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseDto

class TDApplicationResponseMapper {
    fun map(dto: TDApplicationResponseDto): TDApplication {
        // The three payload sections are read once up front, and a null payload leaves all three
        // null.
        val primaryApplicant = dto.payload?.primaryApplicant
        val tdAccountDetails = dto.payload?.tdAccountDetails
        val newAccountDetails = dto.payload?.newAccountDetails
        // A missing id throws MessageWalletException. The TFN and exemption strings also pass
        // through nullIfEmpty, unlike the other fields.
        return TDApplication(
            id = dto.id ?: throw MessageWalletException("Application id required"),
            productId = newAccountDetails?.productId,
            primaryApplicantId = primaryApplicant?.id,
            primaryApplicantIdType = primaryApplicant?.idType,
            firstName = primaryApplicant?.firstName,
            lastName = primaryApplicant?.lastName,
            dob = primaryApplicant?.dob,
            tfn = primaryApplicant?.tfnDetails?.tfn?.nullIfEmpty(),
            tfnExemptionReason = primaryApplicant?.tfnDetails?.exemption?.nullIfEmpty(),
            reuseExistingTfn = primaryApplicant?.tfnDetails?.reuseExistingTfn,
            skipTaxDetails = primaryApplicant?.tfnDetails?.skipTaxDetails,
            debitAccountResourceId = tdAccountDetails?.debitAccount?.resourceId,
            initialDeposit = tdAccountDetails?.investment?.initialDeposit?.amount,
            term = tdAccountDetails?.investment?.term,
            interestFrequency = tdAccountDetails?.investment?.interestFrequency,
            interestReinvestmentOption = tdAccountDetails?.investment?.interestReInvestmentOption,
        )
    }
}
