/*
 * Builds the update request for a new-to-bank application from the repository NtbApplication.
 * toUpdateRequest is the entry point: it maps the primary applicant, each joint applicant as a
 * related party, the linked account and any business customer. One CardDetailsToOffsetMapper is
 * shared by all applicant mappings within a call. For applicants, private nullIf helpers turn AML,
 * employment and tax blocks whose deciding fields are all null into null, so those blocks are sent
 * as null rather than as objects holding only null fields.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.user.model.Address

import com.valrevan.service.api.ntb.model.AmlDetailsDto
import com.valrevan.service.api.ntb.model.BusinessCustomerDto
import com.valrevan.service.api.ntb.model.EmploymentDetailsDto
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import com.valrevan.service.api.ntb.model.NtbLinkedAccountDto
import com.valrevan.service.api.ntb.model.NtbPrimaryApplicantDto
import com.valrevan.service.api.ntb.model.NtbRelatedPartyDto
import com.valrevan.service.api.ntb.model.NtbUpdateApplicationRequestDto
import com.valrevan.service.api.ntb.model.TfnDetailsDto
import com.valrevan.service.api.ntb.model.TinDetailsDto
import com.valrevan.service.api.user.model.profile.AddressDto

import app.common.nullIfBlank

internal class NtbUpdateRequestMapper {

    private fun toPrimaryApplicantDto(
        applicant: NtbApplication.Applicant,
        leadId: String?,
        cardMapper: CardDetailsToOffsetMapper
    ): NtbPrimaryApplicantDto? {
        // An applicant whose id is null or an empty string yields no primary applicant at all,
        // even when every other field is filled.
        return if (applicant.applicantId.isNullOrEmpty()) {
            null
        } else {
            // Each nested block is built in full first and then passed through its nullIf helper,
            // which decides whether it survives.
            NtbPrimaryApplicantDto(
                id = applicant.applicantId,
                idType = applicant.applicantIdType,
                firstName = applicant.firstName,
                lastName = applicant.lastName,
                dob = applicant.dob,
                name = applicant.name,
                aml = AmlDetailsDto(
                    applicant.sourceOfFunds,
                    applicant.purposeOfAccount,
                    applicant.sourceOfWealth,
                ).nullIfEmptyAml(),
                employment = EmploymentDetailsDto(
                    applicant.employmentStatus, applicant.occupation
                ).nullIfEmptyEmployment(),
                otherTaxResident = applicant.otherTaxResident,
                tfnDetails = TfnDetailsDto(
                    tfn = applicant.tfn,
                    exemption = applicant.tfnExemptionReason,
                    reuseExistingTfn = applicant.reuseExistingTfn,
                    skipTaxDetails = applicant.skipTaxDetails,
                    tinDetails = applicant.overseasTaxDetails.toTinDetailsList(),
                ).nullIfEmptyTfn(),
                cardDetails = cardMapper.toOffsetCardDetailsDto(applicant.cardDetails),
                leadId = leadId.nullIfBlank(),
            )
        }
    }

    /**
     * AML counts as empty only when all three fields are null; an empty string in any one of them
     * keeps the block.
     */
    private fun AmlDetailsDto.nullIfEmptyAml(): AmlDetailsDto? {
        return if (sourceOfWealth == null && sourceOfFunds == null && purposeOfInvestment == null) {
            null
        } else {
            this
        }
    }

    /**
     * Only employmentStatus decides here: an occupation given without a status is dropped together
     * with the block.
     */
    private fun EmploymentDetailsDto.nullIfEmptyEmployment(): EmploymentDetailsDto? {
        return if (employmentStatus == null) {
            null
        } else {
            this
        }
    }

    /**
     * All five listed fields must be null to drop the block; since toTinDetailsList gives null for
     * an empty overseas list, such a list counts as absent here too.
     */
    private fun TfnDetailsDto.nullIfEmptyTfn(): TfnDetailsDto? {
        return if (tfn == null && exemption == null && reuseExistingTfn == null && skipTaxDetails == null && tinDetails == null) {
            null
        } else {
            this
        }
    }

    /**
     * Maps each overseas entry through toTinDetailsDto; both a null list and an empty list give
     * null, for example emptyList() maps to an empty list that ifEmpty then turns into null.
     */
    private fun List<NtbApplication.OverseasTaxDetails>?.toTinDetailsList(): List<TinDetailsDto>? {
        return this?.map {
            toTinDetailsDto(it)
        }?.ifEmpty { null }
    }

    /**
     * A null address gives null; otherwise the fields are copied onto a new AddressDto through its
     * property setters.
     */
    private fun Address?.toAddressDto(): AddressDto? = this?.let {
        AddressDto().apply {
            line1 = addressLine1
            line2 = addressLine2
            line3 = addressLine3
            // The this@toAddressDto label reads the source Address, because inside apply the bare
            // names suburb, state, postcode and country resolve to the AddressDto's own
            // properties.
            suburb = this@toAddressDto.suburb
            state = this@toAddressDto.state
            postcode = this@toAddressDto.postcode
            country = this@toAddressDto.country
        }
    }

    /**
     * The domain's tinProvided becomes provided and its exemption becomes notProvidedReason; the
     * other two fields keep their names.
     */
    private fun toTinDetailsDto(details: NtbApplication.OverseasTaxDetails): TinDetailsDto =
        TinDetailsDto(
            countryCode = details.countryCode,
            provided = details.tinProvided,
            tin = details.tin,
            notProvidedReason = details.exemption,
        )

    fun toUpdateRequest(application: NtbApplication): NtbUpdateApplicationRequestDto {
        // A new card mapper is created on each call and passed to every applicant mapping in this
        // request.
        val cardMapper = CardDetailsToOffsetMapper()

        // Joint applicants map one to one onto related parties without the id check used for the
        // primary applicant, and an empty joint list becomes null rather than an empty list.
        return NtbUpdateApplicationRequestDto(
            primarySkycId = application.primarySkycId,
            primaryApplicant = toPrimaryApplicantDto(application.primaryApplicant, application.leadId, cardMapper),
            newAccountDetails = NewAccountDetailsDto(
                productId = application.productId,
            ),
            linkedAccount = application.linkedAccountResourceId?.let {
                // A linked account block is sent only when a resource id exists; otherwise
                // linkedAccount stays null.
                NtbLinkedAccountDto(
                    resourceId = it
                )
            },
            relatedParties = application.jointApplicants.map { applicant ->
                NtbRelatedPartyDto(
                    jointType = applicant.jointType,
                    id = applicant.applicantId,
                    idType = applicant.applicantIdType,
                    firstName = applicant.firstName,
                    lastName = applicant.lastName,
                    name = applicant.name,
                    dob = applicant.dob,
                    email = applicant.email,
                    mobile = applicant.mobile,
                    aml = AmlDetailsDto(
                        applicant.sourceOfFunds,
                        applicant.purposeOfAccount,
                        applicant.sourceOfWealth,
                    ).nullIfEmptyAml(),
                    employment = EmploymentDetailsDto(
                        applicant.employmentStatus, applicant.occupation
                    ).nullIfEmptyEmployment(),
                    otherTaxResident = applicant.otherTaxResident,
                    tfnDetails = TfnDetailsDto(
                        tfn = applicant.tfn,
                        exemption = applicant.tfnExemptionReason,
                        reuseExistingTfn = applicant.reuseExistingTfn,
                        skipTaxDetails = applicant.skipTaxDetails,
                        tinDetails = applicant.overseasTaxDetails.toTinDetailsList(),
                    ).nullIfEmptyTfn(),
                    cardDetails = cardMapper.toOffsetCardDetailsDto(applicant.cardDetails)
                )
            }.ifEmpty { null },
            businessCustomer = application.businessCustomer?.let {
                // Unlike the applicant blocks, the business AML and TFN DTOs are always built,
                // even when every source field is null; the business TFN never carries overseas
                // tin details but adds taxStatus and applyAbn.
                BusinessCustomerDto(
                    principalPlaceOfBusiness = it.principalPlaceOfBusiness.toAddressDto(),
                    industryType = it.businessDetails?.industryType,
                    businessActivity = it.businessDetails?.businessActivity,
                    amlDetails = AmlDetailsDto(
                        sourceOfWealth = it.amlDetails?.sourceOfWealth,
                        sourceOfFunds = it.amlDetails?.sourceOfFunds,
                        purposeOfInvestment = it.amlDetails?.purposeOfAccount,
                    ),
                    tfnDetails = TfnDetailsDto(
                        tfn = it.tfnDetails?.tfn,
                        exemption = it.tfnDetails?.tfnExemptionReason,
                        skipTaxDetails = it.tfnDetails?.skipTaxDetails,
                        reuseExistingTfn = it.tfnDetails?.reuseExistingTfn,
                        tinDetails = null,
                        taxStatus = it.tfnDetails?.taxStatus,
                        applyAbn = it.tfnDetails?.applyAbn,
                    ),
                    otherTaxResident = it.otherTaxResident,
                    reuseResidentialAddress = it.reuseResidentialAddress,
                )
            }
        )
    }
}
