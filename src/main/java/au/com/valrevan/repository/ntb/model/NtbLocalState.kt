package au.com.valrevan.repository.ntb.model

import app.common.AppException
import app.util.normalize
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.ntb.model.NtbApplication.Applicant
import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo
import au.com.valrevan.repository.user.model.Address
import java.io.Serializable
import java.util.Locale

/***
 * This data class is used as a state store for the NTB process.
 * It's used to track a number of things so we can maintain state
 */
data class NtbLocalState(
    val isSecondApplicant: Boolean = false,
    val applicationType: String? = null,
    val amlFlag: Boolean? = null,
    val occupationProvided: Boolean? = null, // Null is unknown, true is yes and false is no
    val tfnProvided: Boolean = false,
    val isExistingCustomer: Boolean = false, // Tracks if applying as an existing customer or not
    val isHandedOverToSecondApplicant: Boolean = false,
    val isFirstPatchDone: Boolean = false, // first successful patch call complete
    val verifyStatus: String? = null,
    val verifyPartyFailedCount: Int = 0,
    val jointType: JointType = JointType.SINGLE,
    val hasJointAccount: Boolean = false,
    val productId: String? = null,
    val resumeStepId: Int? = null,
    // search ABN variables
    // tracks state of current search abn/entity details
    val searchedAbn: String? = null,
    val businessState: BusinessState? = null,
    // This is set to -1 to indicate current applicant is a primary applicant
    val currentApplicantIndex: Int = -1,
    val tempOverseasTaxInfoMap: MutableMap<String, OverseasTaxInfo> = LinkedHashMap(),
    val businessNumber: String? = null,
    val hasBusinessAddress: Boolean? = null,
    val cachedOverseasTaxInfo: OverseasTaxInfo? = null,
    // 0 once the second applicant part has been reached, else -1
    val secondApplicantStartedAt: Int = -1,
    val isJointOverlayNext: Boolean = false,
    val isLoaded: Boolean = false
) : Serializable {
  enum class JointType {
    SINGLE,
    JOINT,
    JOINT_EXISTING_MAC,
    JOINT_EXISTING_MAC_WITH_JOINT_ACCOUNT_ALREADY,
    JOINT_EXISTING_MAC_LOOK_UP,
    JOINT_NEW,
    JOINT_NEW_INVITE,
    JOINT_NEW_COMPLETE_TOGETHER;

    fun toApplicationJointType(): String? {
      return when (this) {
        JOINT_NEW_INVITE -> "invite_new"
        JOINT_NEW_COMPLETE_TOGETHER -> "skip_invite"
        // getJointType maps "invite_existing" back only to JOINT_EXISTING_MAC, so the other two
        // variants are lost on a round trip; SINGLE, JOINT and JOINT_NEW give null.
        JOINT_EXISTING_MAC, JOINT_EXISTING_MAC_LOOK_UP, JOINT_EXISTING_MAC_WITH_JOINT_ACCOUNT_ALREADY ->
          "invite_existing"
        else -> null
      }
    }
  }

  val isOneClickTxn: Boolean
    get() = applicationType == "one_click_txn"

  /**
   * A null amlFlag also counts as pre-commencement.
   */
  val isPreCommencementFlow: Boolean
    get() = amlFlag != true

  val isPrimaryApplicant: Boolean
    get() = !isSecondApplicant

  val directorAddress: Address?
    get() = currentDirector?.let { director ->
      director.addresses?.firstOrNull()?.let { directorAddress ->
        // the street part ends where the suburb (or else the state) starts
        val lastAddressIndex = when {
          directorAddress.unformattedAddress != null && directorAddress.suburb != null ->
            directorAddress.unformattedAddress.findAnyOf(listOf(directorAddress.suburb), ignoreCase = true)?.first
                ?: directorAddress.unformattedAddress.length
          directorAddress.unformattedAddress != null && directorAddress.state != null ->
            directorAddress.unformattedAddress.findAnyOf(listOf(directorAddress.state), ignoreCase = true)?.first
                ?: directorAddress.unformattedAddress.length
          else -> directorAddress.unformattedAddress?.length ?: 0
        }

        // For "12 Smith St, Sydney NSW" with suburb "Sydney" the cut is at 13, giving "12 Smith
        // St, "; the surrounding spaces and the trailing comma are stripped.
        Address(
            addressLine1 = directorAddress.unformattedAddress
                ?.subSequence(0, lastAddressIndex)
                ?.trim()
                ?.removeSuffix(",")
                ?.toString()
                .normalize(),
            suburb = directorAddress.suburb.normalize(),
            postcode = directorAddress.postalCode,
            state = directorAddress.state?.uppercase(Locale.ROOT),
            country = directorAddress.country
        )
      }
    }

  val isCompleteTogetherFlow: Boolean
    get() = isPrimaryApplicant && (jointType == JointType.JOINT_NEW_COMPLETE_TOGETHER)

  val isBOS: Boolean
    get() = applicationType == "ntb_bsa"

  val isPrivateCompany: Boolean
    get() = businessState?.entityDetails?.entityType == "Australian Private Company"

  val isSoleTrader: Boolean
    get() = businessState?.entityDetails?.entityType == "Individual/Sole Trader"

  fun getCurrentApplicant(application: NtbApplication): Applicant {
    return when {
      // Get the second applicant
      isSecondApplicant -> application.jointApplicants.firstOrNull()
          ?: throw AppException("Cannot find joint applicant")

      // Get the primary applicant
      currentApplicantIndex == PRIMARY_APPLICANT_INDEX -> application.primaryApplicant

      // get the nth applicant
      isBOS -> {
        // map the current director to joint applicant
        val currentDirector = businessState?.persons?.get(currentApplicantIndex + 1)
        // Applicants are matched by last name, date of birth and first name, not by position, so
        // the persons list and jointApplicants may be in different orders.
        application.getJointApplicant(
            lastName = currentDirector?.lastName,
            dob = currentDirector?.dob,
            firstName = currentDirector?.firstName
        ) ?: throw AppException("Cannot find joint applicant for person($currentDirector) on index($currentApplicantIndex)")
      }
      // if not BOS use the first joint applicant
      else -> application.jointApplicants.firstOrNull()
          ?: throw AppException("Cannot find joint applicant on index($currentApplicantIndex)")
    }
  }

  val primaryDirector: Person?
    get() = businessState?.persons?.get(0)

  /**
   * Index -1 (primary) reads persons[0] and index 0 reads persons[1], so persons has one more
   * entry than the joint applicant index.
   */
  val currentDirector: Person?
    get() = businessState?.persons?.get(currentApplicantIndex + 1)

  companion object {
    // This is set to -1 to indicate current applicant is a primary applicant
    const val FIRST_JOINT_APPLICANT_INDEX = 0
    // Matches the default currentApplicantIndex, so a fresh state points at the primary applicant.
    const val PRIMARY_APPLICANT_INDEX = -1

    val DEFAULT_STATE = NtbLocalState()

    fun createNtbLocalState(
        application: NtbApplication?,
        isSecondApplicant: Boolean,
        applicationType: String? = "ntb_txn",
        isExistingCustomer: Boolean = false,
        productId: String? = null
    ): NtbLocalState {
      val currentIndex = if (isSecondApplicant) {
        FIRST_JOINT_APPLICANT_INDEX
      } else {
        PRIMARY_APPLICANT_INDEX
      }

      val isHandedOverToSecondApplicant = if (isSecondApplicant) {
        false
      } else {
        // The primary counts as handed over once the first joint applicant has an applicantId.
        application?.jointApplicants?.firstOrNull()?.applicantId != null
      }

      val jointType = getJointType(application, isSecondApplicant)

      // The application's productId wins over the productId argument.
      return DEFAULT_STATE.copy(
          isSecondApplicant = isSecondApplicant,
          applicationType = applicationType,
          isExistingCustomer = isExistingCustomer,
          isHandedOverToSecondApplicant = isHandedOverToSecondApplicant,
          jointType = jointType,
          productId = application?.productId ?: productId,
          currentApplicantIndex = currentIndex,
          tempOverseasTaxInfoMap = LinkedHashMap()
      )
    }

    // get joint type from application if application exists
    fun getJointType(
        application: NtbApplication?,
        isSecondApplicant: Boolean = false
    ): JointType {
      return when {
        // if application exists - get the joint application type
        (application != null) -> {
          when (val type = application.jointApplicants?.run {
            // This leaves only the run block, so an empty list gives SINGLE even for a second
            // applicant.
            if (isEmpty()) return@run JointType.SINGLE
            // Only the first joint applicant's jointType is read; any unknown value becomes JOINT.
            when (first().jointType) {
              "invite_new" -> JointType.JOINT_NEW_INVITE
              "invite_existing" -> JointType.JOINT_EXISTING_MAC
              "skip_invite" -> JointType.JOINT_NEW_COMPLETE_TOGETHER
              else -> JointType.JOINT
            }
          }) {
            // Null here means jointApplicants itself was null, which falls back to the same
            // defaults as a missing application.
            null -> {
              if (isSecondApplicant) JointType.JOINT_NEW_INVITE else JointType.SINGLE
            }
            else -> type
          }
        }
        // else depending on the flow going "invite new" or single, return a default type
        else -> if (isSecondApplicant) JointType.JOINT_NEW_INVITE else JointType.SINGLE
      }
    }
  }
}

