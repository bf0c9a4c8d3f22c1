/*
 * Converts an NtbApplicationResponseDto into the repository NtbApplication model. The nullable
 * payload is read through safe calls, so a missing payload or primary applicant leaves fields null
 * rather than failing; only a missing application id aborts the mapping. The primary applicant and
 * every related party are built into the same Applicant shape, sharing one card-details mapper and
 * one local TIN converter. The status goes through toStatus, and the business customer's sections
 * are passed through two sanitize helpers that drop sections with no content.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbApplication

import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import com.valrevan.service.api.ntb.model.TinDetailsDto

import app.address.AddressMapper
import app.common.nullIfEmpty
import app.util.FormatUtils
import teldalia.MessageWalletException

/**
 * Holds no fields, and every collaborator is created inside toNtbApplication, so separate calls
 * share nothing through the instance.
 */
class NtbApplicationMapper {

    /**
     * Returns null when all three AML answers are null or blank, so an AML block holding only
     * empty or whitespace strings disappears from the business customer. For example,
     * purposeOfAccount " " with the other two null gives null, while adding sourceOfFunds
     * "SAVINGS" returns the object unchanged, blank fields included.
     */
    private fun sanitizeAmlDetails(amlDetails: NtbApplication.AmlDetails): NtbApplication.AmlDetails? {
        return if (amlDetails.purposeOfAccount.isNullOrBlank() &&
            amlDetails.sourceOfWealth.isNullOrBlank() &&
            amlDetails.sourceOfFunds.isNullOrBlank()
        ) {
            null
        } else {
            amlDetails
        }
    }

    /**
     * Drops the business details only when both fields are null. Unlike the AML check, this
     * compares against null rather than blank, so an empty industryType string keeps the object.
     */
    private fun sanitizeBusinessDetails(businessDetails: NtbApplication.BusinessDetails): NtbApplication.BusinessDetails? {
        return if (businessDetails.businessActivity == null && businessDetails.industryType == null) {
            null
        } else {
            businessDetails
        }
    }

    /**
     * Throws MessageWalletException when dto.id is null. Every other missing value maps to null,
     * an empty list or the UNKNOWN status.
     */
    fun toNtbApplication(dto: NtbApplicationResponseDto): NtbApplication {
        val payload = dto.payload
        // This is null whenever the payload or its primaryApplicant is null. Even then, the
        // primaryApplicant built below is a non-null Applicant whose fields are all null, and
        // toCardDetails receives null.
        val primaryApplicant = payload?.primaryApplicant
        primaryApplicant?.employment
        // One card-details mapper is created per call and reused for the primary applicant and
        // every joint applicant.
        val cardDetailsMapper = OffsetToCardDetailsMapper()

        // This local extension is visible only inside this method, so both applicant branches
        // convert TIN entries the same way. It maps notProvidedReason to exemption and provided to
        // tinProvided.
        fun TinDetailsDto.toOverseasTaxDetails(): NtbApplication.OverseasTaxDetails {
            return NtbApplication.OverseasTaxDetails(
                countryCode = countryCode,
                tin = tin,
                exemption = notProvidedReason,
                tinProvided = provided
            )
        }

        // For the primary applicant, jointType, mobile and email are always null, while related
        // parties get theirs copied. A null relatedParties list becomes an empty jointApplicants
        // list through orEmpty. Every AML mapping here reads purposeOfAccount from the DTO's
        // purposeOfInvestment.
        return NtbApplication(
            id = dto.id
                ?: throw MessageWalletException("Application id required"),
            primarySkycId = payload?.primarySkycId,
            applicationType = dto.applicationType,
            cancelReason = dto.cancelReason,
            status = toStatus(dto.status),
            createdDate = FormatUtils.parseDate(dto.createdDate),
            timeToLiveInDays = dto.timeToLive,
            productId = payload?.newAccountDetails?.productId,
            linkedAccountResourceId = payload?.linkedAccount?.resourceId,
            leadId = primaryApplicant?.leadId,
            primaryApplicant = NtbApplication.Applicant(
                jointType = null,
                applicantId = primaryApplicant?.id,
                applicantIdType = primaryApplicant?.idType,
                firstName = primaryApplicant?.firstName,
                lastName = primaryApplicant?.lastName,
                name = primaryApplicant?.name,
                dob = primaryApplicant?.dob,
                mobile = null,
                email = null,
                employmentStatus = primaryApplicant?.employment?.employmentStatus,
                occupation = primaryApplicant?.employment?.occupation,
                sourceOfFunds = primaryApplicant?.aml?.sourceOfFunds,
                sourceOfWealth = primaryApplicant?.aml?.sourceOfWealth,
                purposeOfAccount = primaryApplicant?.aml?.purposeOfInvestment,
                tfn = primaryApplicant?.tfnDetails?.tfn?.nullIfEmpty(),
                tfnExemptionReason = primaryApplicant?.tfnDetails?.exemption?.nullIfEmpty(),
                reuseExistingTfn = primaryApplicant?.tfnDetails?.reuseExistingTfn,
                skipTaxDetails = primaryApplicant?.tfnDetails?.skipTaxDetails,
                otherTaxResident = primaryApplicant?.otherTaxResident,
                overseasTaxDetails = primaryApplicant?.tfnDetails?.tinDetails?.map {
                    // The list is null, not empty, when tfnDetails or tinDetails is missing;
                    // otherwise it holds one entry per TIN, in the same order.
                    it.toOverseasTaxDetails()
                },
                cardDetails = cardDetailsMapper.toCardDetails(primaryApplicant?.cardDetails)
            ),
            jointApplicants = payload?.relatedParties.orEmpty().map { relatedParty ->
                NtbApplication.Applicant(
                    jointType = relatedParty.jointType,
                    applicantId = relatedParty.id,
                    applicantIdType = relatedParty.idType,
                    firstName = relatedParty.firstName,
                    lastName = relatedParty.lastName,
                    name = relatedParty.name,
                    dob = relatedParty.dob,
                    mobile = relatedParty.mobile,
                    email = relatedParty.email,
                    employmentStatus = relatedParty.employment?.employmentStatus,
                    occupation = relatedParty.employment?.occupation,
                    sourceOfFunds = relatedParty.aml?.sourceOfFunds,
                    sourceOfWealth = relatedParty.aml?.sourceOfWealth,
                    purposeOfAccount = relatedParty.aml?.purposeOfInvestment,
                    tfn = relatedParty.tfnDetails?.tfn?.nullIfEmpty(),
                    tfnExemptionReason = relatedParty.tfnDetails?.exemption?.nullIfEmpty(),
                    reuseExistingTfn = relatedParty.tfnDetails?.reuseExistingTfn,
                    skipTaxDetails = relatedParty.tfnDetails?.skipTaxDetails,
                    otherTaxResident = relatedParty.otherTaxResident,
                    overseasTaxDetails = relatedParty.tfnDetails?.tinDetails?.map {
                        // A related party whose tinDetails is an empty list gets an empty list
                        // here, whereas a missing tinDetails gives null.
                        it.toOverseasTaxDetails()
                    },
                    cardDetails = cardDetailsMapper.toCardDetails(relatedParty.cardDetails)
                )
            },
            businessCustomer = payload?.businessCustomer?.let { offsetBusinessCustomer ->
                NtbApplication.BusinessCustomer(
                    businessDetails = sanitizeBusinessDetails(NtbApplication.BusinessDetails(
                        industryType = offsetBusinessCustomer.industryType,
                        businessActivity = offsetBusinessCustomer.businessActivity
                    )),
                    amlDetails = sanitizeAmlDetails(
                        NtbApplication.AmlDetails(
                            sourceOfWealth = offsetBusinessCustomer.amlDetails?.sourceOfWealth,
                            sourceOfFunds = offsetBusinessCustomer.amlDetails?.sourceOfFunds,
                            purposeOfAccount = offsetBusinessCustomer.amlDetails?.purposeOfInvestment
                        )
                    ),
                    tfnDetails = offsetBusinessCustomer.tfnDetails?.let {
                        // Built only when the business customer carries tfnDetails. Unlike the
                        // applicant mappings, tfn and exemption are copied without nullIfEmpty,
                        // and taxStatus and applyAbn are mapped only here. The principal place of
                        // business below goes through a new AddressMapper only when it is present.
                        NtbApplication.TfnDetails(
                            tfn = it.tfn,
                            tfnExemptionReason = it.exemption,
                            reuseExistingTfn = it.reuseExistingTfn,
                            skipTaxDetails = it.skipTaxDetails,
                            taxStatus = it.taxStatus,
                            applyAbn = it.applyAbn
                        )
                    },
                    otherTaxResident = offsetBusinessCustomer.otherTaxResident,
                    reuseResidentialAddress = offsetBusinessCustomer.reuseResidentialAddress,
                    principalPlaceOfBusiness = offsetBusinessCustomer.principalPlaceOfBusiness?.let { AddressMapper().mapAddress(it) }
                )
            }
        )
    }
}
