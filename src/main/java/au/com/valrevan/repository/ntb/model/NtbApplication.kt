/*
 * Holds one account application as it is cached: its type, status, product, the primary applicant,
 * joint applicants and an optional business customer, stamped with the time it was received. The
 * boolean getters decide whether each part of the application has been filled in. They read
 * applicant fields through Applicant and business fields through the nested optional sections, so
 * a missing section counts as not provided. Applicant keeps employment, AML and tax fields flat:
 * its getters build the grouped objects on demand, and its copy overloads write a grouped object
 * back. The companion holds the joint types, the employment status lists and the value helpers
 * those checks use.
 */
package au.com.valrevan.repository.ntb.model

import app.common.CachedResponse
import app.common.equalsIgnoreCaseTrimmed
import au.com.valrevan.repository.user.model.Address
import java.io.Serializable
import java.util.Calendar

/**
 * As a data class, equals and hashCode cover every constructor property, including timeReceived,
 * so two otherwise identical applications received at different times are not equal.
 */
data class NtbApplication(
    val id: String,
    val primarySkycId: String? = null,
    val applicationType: String? = null,
    val cancelReason: String? = null,
    val status: Status,
    val createdDate: Calendar?,
    val timeToLiveInDays: Int?,
    val productId: String?,
    val linkedAccountResourceId: String?,
    val leadId: String? = null,
    val primaryApplicant: Applicant,
    val jointApplicants: List<Applicant>,
    val businessCustomer: BusinessCustomer?,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {

    /**
     * Computed once from jointApplicants when the object is built, and left out of equals,
     * hashCode and toString because it sits outside the constructor.
     */
    val sortedJointApplicants = jointApplicants.sortByNameAndIdType()

    enum class Status {
        DRAFT,
        PENDING_APPROVAL,
        PENDING_EV,
        PENDING_ECDD,
        PENDING_PEGA,
        SUBMITTED,
        APPROVED,
        FAILED,
        EXPIRED,
        COMPLETE,
        CANCELLED,
        DECLINED,
        EV_REJECTED,
        ECDD_REJECTED,
        UNKNOWN
    }

    /**
     * The branches are checked in order, so BOS wins: applicationType "ntb_txn" with productId
     * "BS001MBLBSA001" yields "ntb_bsa". When no branch matches, the stored applicationType is
     * returned, which may be null.
     */
    val defaultApplicationType: String?
        get() = when {
            isBos -> "ntb_bsa"
            isOneClickApplication -> "one_click_txn"
            isNtbTxn || productId == "TX001MBLPLT001" -> "ntb_txn"
            else -> applicationType
        }

    /**
     * Only skip_invite and invite_new count here; an invite_existing applicant is ignored, and the
     * result is null when no applicant matches.
     */
    val preselectedJointType: String?
        get() = jointApplicants.find { it?.jointType == JOINT_TYPE_SKIP_INVITE || it?.jointType == JOINT_TYPE_INVITE_NEW }?.jointType

    /**
     * Reads the unsorted jointApplicants list, so the result depends on the order the applicants
     * were given in, not on sortedJointApplicants.
     */
    val secondApplicantId: String?
        get() = jointApplicants.firstOrNull()?.applicantId

    fun hasCompleteTogetherApplicant() = jointApplicants.any { it.jointType == JOINT_TYPE_SKIP_INVITE }

    // Looks up by applicant id first, then by name and date of birth.
    fun getJointApplicant(
        applicantId: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        dob: String? = null
    ) = applicantId?.let { id -> jointApplicants.find { it.applicantId == id } } ?: jointApplicants.find {
        // The name and date-of-birth search also runs when an applicantId was given but matched
        // nobody, because ?: fires on the null result of the id search. Names are compared
        // ignoring case and surrounding spaces, while dob must match exactly.
        it.firstName equalsIgnoreCaseTrimmed firstName
                && it.lastName equalsIgnoreCaseTrimmed lastName
                && it.dob == dob
    }

    /**
     * Ids are not compared, so a joint applicant with the same names and dob as the primary also
     * counts as primary.
     */
    fun isPrimaryApplicant(applicant: Applicant) =
        primaryApplicant.firstName equalsIgnoreCaseTrimmed applicant.firstName
                && primaryApplicant.lastName equalsIgnoreCaseTrimmed applicant.lastName
                && primaryApplicant.dob == applicant.dob

    /**
     * Only the joint list is searched, with an exact id match; the primary applicant's id is never
     * checked.
     */
    fun isSecondApplicant(applicantId: String) = jointApplicants.any { it.applicantId == applicantId }

    val isNtbTxn get() = applicationType == "ntb_txn"

    val isOneClickApplication get() = applicationType == "one_click_txn"

    /**
     * The product code alone makes this true, even when applicationType names another flow.
     */
    val isBos get() = applicationType == "ntb_bsa" || productId == "BS001MBLBSA001"

    /**
     * A blank id counts the same as a missing one.
     */
    val isSkycIdPatched get() = !primarySkycId.isNullOrBlank()

    val isBusinessTypeProvided get() = !businessCustomer?.businessDetails?.businessActivity.isNullOrBlank()
    val isIndustryProvided get() = !businessCustomer?.businessDetails?.industryType.isNullOrBlank()

    /**
     * Only an explicit false counts as properly provided; both null (unanswered) and true give
     * false.
     */
    val isBusinessOverseaTaxProperlyProvided get() = businessCustomer?.otherTaxResident == false

    val isBusinessTaxStatusProperlyProvided get() = !businessCustomer?.tfnDetails?.taxStatus.isNullOrBlank()

    /**
     * Any one of the five answers is enough. A missing businessCustomer or tfnDetails gives false,
     * and taxStatus is checked separately by isBusinessTaxStatusProperlyProvided.
     */
    val isBusinessTaxDetailsProvided
        get() = businessCustomer?.tfnDetails?.run {
            tfn != null
                    || tfnExemptionReason != null
                    || reuseExistingTfn == true
                    || skipTaxDetails == true
                    || applyAbn == true
        } ?: false


    val isBusinessWealthSourceProvided get() = !businessCustomer?.amlDetails?.sourceOfWealth.isNullOrBlank()

    val isBusinessFundSourceProvided get() = !businessCustomer?.amlDetails?.sourceOfFunds.isNullOrBlank()

    val isBusinessAccountPurposeProvided get() = !businessCustomer?.amlDetails?.purposeOfAccount.isNullOrBlank()

    /**
     * A null reuseResidentialAddress gives false. A false value needs principalPlaceOfBusiness to
     * be set.
     */
    val isBusinessPrincipalAddressProvided
        get() = businessCustomer?.reuseResidentialAddress == true ||
                (businessCustomer?.reuseResidentialAddress == false && businessCustomer.principalPlaceOfBusiness != null)

    /**
     * Employment, AML and tax answers are stored as flat fields so the class stays a plain
     * serializable record.
     */
    data class Applicant(
        val jointType: String?,
        val applicantId: String?,
        val applicantIdType: String?,
        val firstName: String?,
        val lastName: String?,
        val name: String?,
        val dob: String?,
        val mobile: String?,
        val email: String?,
        val employmentStatus: String? = null,
        val occupation: String? = null,
        val sourceOfWealth: String? = null,
        val sourceOfFunds: String? = null,
        val purposeOfAccount: String? = null,
        val tfn: String? = null,
        val tfnExemptionReason: String? = null,
        val reuseExistingTfn: Boolean? = null,
        val skipTaxDetails: Boolean? = null,
        val otherTaxResident: Boolean? = null,
        val overseasTaxDetails: List<OverseasTaxDetails>?,
        val cardDetails: CardDetails?,
        val address: Address? = null
    ) : Serializable {

        companion object {
            const val APPLICANT_ID_TYPE_MACID = "MACID"
            const val APPLICANT_ID_TYPE_TEMP = "TEMPID"
        }

        // Each copy overload replaces only the fields of its grouped object and keeps every other
        // field as it was.
        fun copy(employmentDetails: EmploymentDetails) = copy(
            employmentStatus = employmentDetails.employmentStatus,
            occupation = employmentDetails.occupation
        )

        fun copy(amlDetails: AmlDetails) = copy(
            sourceOfWealth = amlDetails.sourceOfWealth,
            sourceOfFunds = amlDetails.sourceOfFunds,
            purposeOfAccount = amlDetails.purposeOfAccount
        )

        // TfnDetails.applyAbn and taxStatus are dropped here because Applicant has no fields for
        // them.
        fun copy(tfnDetails: TfnDetails) = copy(
            tfn = tfnDetails.tfn,
            tfnExemptionReason = tfnDetails.tfnExemptionReason,
            reuseExistingTfn = tfnDetails.reuseExistingTfn,
            skipTaxDetails = tfnDetails.skipTaxDetails
        )

        // Each access builds a new object, so changes must go back through the matching copy
        // overload.
        val employmentDetails get() = EmploymentDetails(employmentStatus, occupation)

        val amlDetails get() = AmlDetails(sourceOfWealth, sourceOfFunds, purposeOfAccount)

        // The built TfnDetails always has applyAbn and taxStatus left null.
        val tfnDetails get() = TfnDetails(tfn, tfnExemptionReason, reuseExistingTfn, skipTaxDetails)

        // An empty string counts as not provided, just like null.
        val isEmploymentStatusProvided get() = employmentStatus.isValidValue()

        // True whenever the status does not require an occupation. Otherwise a valid occupation is
        // needed. For example, "Student" with no occupation gives true, while "Employed" with
        // occupation "" gives false.
        fun isOccupationProvided(employmentsHaveOccupations: List<String>) =
            !isOccupationRequired(employmentsHaveOccupations) || (isOccupationRequired(employmentsHaveOccupations) && occupation.isValidValue())

        // Both sides are lowercased and stripped of spaces, so "business owner/self-employed"
        // matches "Business owner / self-employed". A null status never matches.
        fun isOccupationRequired(employmentsHaveOccupations: List<String>) =
            employmentsHaveOccupations.map { it.toLowercaseAndRemoveBlankSpaces() }
                .contains(employmentStatus?.toLowercaseAndRemoveBlankSpaces())

        val isWealthSourceProvided get() = sourceOfWealth.isValidValue()
        val isFundSourceProvided get() = sourceOfFunds.isValidValue()
        val isAccountPurposeProvided get() = purposeOfAccount.isValidValue()

        // Any one of the four tax answers is enough.
        val isTaxDetailsProvided get() = tfn != null || tfnExemptionReason != null || reuseExistingTfn == true || skipTaxDetails == true

        // True when an overseas details list is present, or when it is absent but an employment
        // status has been given.
        val isOverseasTaxDetailsProvided get() = overseasTaxDetails != null || (overseasTaxDetails == null && isEmploymentStatusProvided)

        // An explicit otherTaxResident answer wins. Otherwise the result is null when nothing
        // overseas-related is answered, true when a details list exists (even an empty one), and
        // false when the list is absent but employment is given.
        val isOverseasTaxResident
            get() = otherTaxResident ?: when {
                !isOverseasTaxDetailsProvided -> null
                overseasTaxDetails != null -> true
                else -> false
            }

        // When a list exists, or employment is missing, the list must be non-empty and each entry
        // needs a tin or an exemption. For example, one entry with tin null and exemption
        // "ReasonA" passes, an empty list fails, and a null list without employment fails. A null
        // list with employment given passes.
        val isOverseasTaxTINProvided
            get() = if (overseasTaxDetails != null || !isEmploymentStatusProvided) {
                overseasTaxDetails?.let { details ->
                    details.isNotEmpty() && !details.any { it.tin == null && it.exemption == null }
                } ?: false
            } else true

        // Prints every field by name except address.
        override fun toString(): String {
            return "Applicant(jointType=$jointType, applicantId=$applicantId, applicantIdType=$applicantIdType, firstName=$firstName, lastName=$lastName, name=$name, dob=$dob, mobile=$mobile, email=$email, employmentStatus=$employmentStatus, occupation=$occupation, sourceOfWealth=$sourceOfWealth, sourceOfFunds=$sourceOfFunds, purposeOfAccount=$purposeOfAccount, tfn=$tfn, tfnExemptionReason=$tfnExemptionReason, reuseExistingTfn=$reuseExistingTfn, skipTaxDetails=$skipTaxDetails, otherTaxResident=$otherTaxResident, overseasTaxDetails=$overseasTaxDetails, cardDetails=$cardDetails)"
        }

        // A null applicantId produces the key "Applicant_null".
        val cacheId get() = "Applicant_$applicantId"
    }

    data class EmploymentDetails(
        val employmentStatus: String?,
        val occupation: String?
    ) : Serializable

    data class AmlDetails(
        val sourceOfWealth: String? = null,
        val sourceOfFunds: String? = null,
        val purposeOfAccount: String? = null
    ) : Serializable

    /**
     * applyAbn and taxStatus are read only by the business checks; applicant tax checks ignore
     * them.
     */
    data class TfnDetails(
        val tfn: String? = null,
        val tfnExemptionReason: String? = null,
        val reuseExistingTfn: Boolean? = null,
        val skipTaxDetails: Boolean? = null,
        val applyAbn: Boolean? = null,
        val taxStatus: String? = null
    ) : Serializable

    data class OverseasTaxDetails(
        val countryCode: String?,
        val tin: String?,
        val exemption: String?,
        val tinProvided: Boolean?
    ) : Serializable {
        companion object {
            const val EXEMPTION_CODE_COUNTRY_DOESNT_ISSUE_TINS = "ReasonA"
            const val EXEMPTION_CODE_INDIVIDUAL_HAS_NO_TIN = "ReasonB"
            const val EXEMPTION_CODE_TIN_DISCLOSURE_NOT_REQUIRED = "ReasonC"
        }
    }

    data class OverseasTaxInfo(
        val isOverseasTaxResident: Boolean? = null,
        val overseasTaxDetails: List<OverseasTaxDetails>? = null
    ) : Serializable

    /**
     * Every section is optional, and each business check treats a missing section as not provided.
     */
    data class BusinessCustomer(
        val businessDetails: BusinessDetails? = null,
        val amlDetails: AmlDetails? = null,
        val tfnDetails: TfnDetails? = null,
        val otherTaxResident: Boolean? = null,
        val reuseResidentialAddress: Boolean? = null,
        val principalPlaceOfBusiness: Address? = null,
        val overseasTaxInfo: OverseasTaxInfo? = null
    ) : Serializable

    data class BusinessContact(
        val address: Address? = null
    ) : Serializable

    /**
     * businessContact defaults to an empty BusinessContact, so it is never null, though its
     * address may be.
     */
    data class BusinessDetails(
        val industryType: String? = null,
        val businessActivity: String? = null,
        val industryClassificationCode: String? = null,
        val businessContact: BusinessContact = BusinessContact(),
        val sole_trader_represents_business_residential_address: Boolean? = null
    ) : Serializable {

    }

    companion object {
        const val JOINT_TYPE_INVITE_NEW = "invite_new"
        const val JOINT_TYPE_INVITE_EXISTING = "invite_existing"
        const val JOINT_TYPE_SKIP_INVITE = "skip_invite"

        private const val EMPLOYED_STATUS_CODE_NTB = "Employed"
        private const val SELF_EMPLOYED_STATUS_CODE_NTB = "Business owner / self-employed"
        val EMPLOYMENT_STATUS_OPTIONS = listOf(
            EMPLOYED_STATUS_CODE_NTB,
            SELF_EMPLOYED_STATUS_CODE_NTB,
            "House duties",
            "Student",
            "Retired",
            "Unemployed"
        )

        /**
         * These are the two statuses that need an occupation. isOccupationRequired matches them
         * ignoring case and spaces.
         */
        val EMPLOYMENT_STATUS_REQUIRE_OCCUPATION = listOf(
            EMPLOYED_STATUS_CODE_NTB,
            SELF_EMPLOYED_STATUS_CODE_NTB
        )

        const val OPTION_FOREIGN_INCOME = "Foreign income"
        const val EXEMPTION_CODE_SOCIAL_SECURITY = "444444441"
        const val EXEMPTION_CODE_OTHER = "444444442"
        const val EXEMPTION_CODE_UNDER_16 = "333333333"
        const val EMPTY_VALUE = ""

        /**
         * Only the space character is removed, so tabs and other whitespace stay in the result.
         */
        fun String.toLowercaseAndRemoveBlankSpaces() =
            this.lowercase().replace(" ", "")

        // A value counts as given once it is set and is not EMPTY_VALUE.
        fun String?.isValidValue() = this != null && this != EMPTY_VALUE

        /**
         * Statuses from PENDING_APPROVAL through APPROVED map to 0, DRAFT to 1, and the rejected,
         * cancelled, complete, declined, expired and failed statuses to 2. Only UNKNOWN reaches 3.
         */
        fun Status.toPriority() = when (this) {
            Status.PENDING_APPROVAL, Status.PENDING_EV, Status.PENDING_ECDD, Status.PENDING_PEGA, Status.SUBMITTED, Status.APPROVED -> 0
            Status.DRAFT -> 1
            Status.EV_REJECTED, Status.ECDD_REJECTED, Status.CANCELLED, Status.COMPLETE, Status.DECLINED, Status.EXPIRED, Status.FAILED -> 2
            else -> 3
        }
    }
}

/**
 * Orders applicants by first name, then last name, then id type, so the same applicants always come
 * in the same order.
 */
fun List<NtbApplication.Applicant>.sortByNameAndIdType(): List<NtbApplication.Applicant> =
    sortedWith(compareBy({ it.firstName }, { it.lastName }, { it.applicantIdType }))
