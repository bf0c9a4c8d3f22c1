/*
 * Builds the update-application request for the service from the stored application. map nests the
 * flat TDApplication fields into new-account, applicant and account-details DTOs. Two private
 * helpers decide whether the optional tax-details and debit-account blocks appear at all,
 * returning null so that those blocks are left out rather than sent with every field empty.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.TDApplication
import com.valrevan.service.api.ntb.model.TfnDetailsDto
import com.valrevan.service.api.termdeposit.model.InitialDepositDto
import com.valrevan.service.api.termdeposit.model.InvestmentDto
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import com.valrevan.service.api.termdeposit.model.TDAccountDetailsDto
import com.valrevan.service.api.termdeposit.model.TDDebitAccountDto
import com.valrevan.service.api.termdeposit.model.TDPrimaryApplicantDto
import com.valrevan.service.api.termdeposit.model.TDUpdateApplicationRequestDto

class TDApplicationRequestMapper {
    // Tax details are left out entirely when none of their fields are set.
    private fun tfnDetailsOrNull(dto: TDApplication) =
        dto.run {
            // For example, an application with no TFN, exemption, reuse or skip value yields null
            // here rather than a tax block whose fields are all null.
            TfnDetailsDto(
                tfn = tfn,
                exemption = tfnExemptionReason,
                reuseExistingTfn = reuseExistingTfn,
                skipTaxDetails = skipTaxDetails,
            )
        }.takeUnless { it.tfn == null && it.exemption == null && it.reuseExistingTfn == null && it.skipTaxDetails == null && it.tinDetails == null }

    // The debit account is left out when no resource id is known.
    private fun debitAccountOrNull(dto: TDApplication) =
        dto.run {
            TDDebitAccountDto(
                resourceId = debitAccountResourceId,
            )
        }.takeUnless { it.resourceId == null }

    /**
     * Apart from tax details and the debit account, every nested object is built even when all its
     * source fields are null: a null initialDeposit still produces an InitialDepositDto with a
     * null amount.
     */
    fun map(dto: TDApplication) =
        dto.run {
            // run exposes the application's properties unqualified, but the helpers still receive
            // dto explicitly.
            TDUpdateApplicationRequestDto(
                newAccountDetails =
                    NewAccountDetailsDto(
                        productId = productId,
                    ),
                primaryApplicant =
                    TDPrimaryApplicantDto(
                        id = primaryApplicantId,
                        idType = primaryApplicantIdType,
                        firstName = firstName,
                        lastName = lastName,
                        dob = dob,
                        tfnDetails = tfnDetailsOrNull(dto),
                    ),
                tdAccountDetails =
                    TDAccountDetailsDto(
                        debitAccount = debitAccountOrNull(dto),
                        investment =
                            InvestmentDto(
                                initialDeposit =
                                    InitialDepositDto(
                                        amount = initialDeposit,
                                    ),
                                term = term,
                                interestFrequency = interestFrequency,
                                interestReInvestmentOption = interestReinvestmentOption,
                            ),
                    ),
            )
        }
}
