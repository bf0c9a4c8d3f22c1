package au.com.valrevan.banking.ntb.helper

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import au.com.valrevan.repository.bos.model.CustomAttributes
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.ntb.model.EntityDetails
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.user.model.Address
import flow.Step2
import java.io.Serializable
import option.Option
import io.reactivex.Completable
import io.reactivex.Single

/*
 * Returns UI resources for a [Step2]
 */
interface ApplicationResourceProvider {

    data class DisclaimerLink(
        val keyWords: String,
        val link: String
    ) : Serializable

    /**
     * tag falls back to "Default" when not given.
     */
    data class Disclaimer(
        val content: String,
        val disclaimerLinks: List<DisclaimerLink>,
        val tag: String = "Default"
    ) : Serializable

    /*
    * Resource model for the progress indicator in NTB journey.
    */
    data class ProgressTracker(val totalSteps: Int, val step: Int, val icon: Int) :
        Serializable

    /*
    * Resource model for the message header in NTB journey.
    */
    data class Header(
        val header: String?,
        val headerKeys: List<String>? = null,
        val headerHint: String? = null,
        val description: String?,
        val descriptionKeys: List<String>? = null
    ) : Serializable


    /*
     * Possible types of overlay showed in NTB journey
     */
    enum class OverlayType : Serializable {
        OVERLAY_ON_FRAGMENT_LOADED,
        OVERLAY_ON_CLICK_NEXT
    }

    /**
     * overlayType defaults to showing when the fragment loads. The two action lambdas are optional
     * and each returns the Completable to run when its button is pressed.
     */
    data class OverlayDetails(
        val overlayType: OverlayType = OverlayType.OVERLAY_ON_FRAGMENT_LOADED,
        val overlayImageType: String,
        val overlayLottieImageFile: Int? = null,
        val overlayMessage: String,
        val overlayMessageKeys: List<String>? = null,
        val overlayBtnPrimaryText: String,
        val overlayBtnSecondaryText: String,
        val overlayPrimaryAction: (() -> Completable)? = null,
        val overlaySecondaryAction: (() -> Completable)? = null
    ) : Serializable {
        /**
         * Declared empty so companion extension functions can be written as
         * OverlayDetails.someFactory(...).
         */
        companion object
    }

    /*
     * Option item with custom attributes; enableHardStop returns a copy
     * whose custom attributes have enableHardStop set
     */
    data class OptionItem(
        val id: Int,
        val code: String?,
        val displayName: String?,
        var customAttributes: CustomAttributes? = null
    ) {

        /**
         * Returns a new item and leaves this one unchanged. Attributes already present are kept
         * with enableHardStop switched on; when there are none, a fresh CustomAttributes is made
         * with only enableHardStop set.
         */
        fun enableHardStop(): OptionItem =
            copy(
                customAttributes = customAttributes?.copy(hardStop = true)
                    ?: CustomAttributes(hardStop = true)
            )
    }

    /**
     * Each of the three causes (existing application in progress, existing MAC, DHL) is listed
     * separately for the primary, complete-together and invite-new applicant. Keep that pattern
     * when adding a cause.
     */
    enum class ErrorType : Serializable {
        VERIFY_APPLICATION_FAILED,
        PRIMARY_HAS_APPLICATION_IN_PROGRESS,
        COMPLETE_TOGETHER_HAS_APPLICATION_IN_PROGRESS,
        INVITE_NEW_HAS_APPLICATION_IN_PROGRESS,
        PRIMARY_IS_EXISTING_MAC,
        COMPLETE_TOGETHER_IS_EXISTING_MAC,
        INVITE_NEW_IS_EXISTING_MAC,
        PRIMARY_HAS_DHL,
        COMPLETE_TOGETHER_HAS_DHL,
        INVITE_NEW_HAS_DHL
    }

    /**
     * Tells the screen whether a CTA leaves the journey or resumes the application.
     */
    enum class CtaType : Serializable {
        EXIT,
        RESUME_APPLICATION
    }

    data class CtaConfig(
        val name: String,
        val ctaType: CtaType
    ) : Serializable

    /**
     * icon is an Int resource id. Either CTA may be null, so the message can show without buttons.
     */
    data class ErrorMessage(
        val icon: Int,
        val title: String,
        val content: String? = null,
        val primaryCtaConfig: CtaConfig? = null,
        val secondaryCtaConfig: CtaConfig? = null
    ) : Serializable

    /**
     * disclaimers, texts and errorMessages are always present but may be empty. Tracker, header
     * and overlay are nullable, so a step can have none of them. Values in texts may themselves be
     * null.
     */
    data class StepResources(
        val progressTracker: ProgressTracker?,
        val header: Header?,
        val disclaimers: List<Disclaimer>,
        val texts: Map<String, String?>,
        val overlayDetails: OverlayDetails?,
        val errorMessages: Map<ErrorType, ErrorMessage>
    ) : Serializable

    fun getStepResources(step: Step2): Single<StepResources>

    fun getHeader(step: Step2): Single<Option<Header>>

    fun getErrorMessages(step: Step2): Single<Map<ErrorType, ErrorMessage>>

    fun getAmlDetails(step: Step2): Single<NtbApplication.AmlDetails>

    fun getEmploymentDetails(step: Step2): Single<NtbApplication.EmploymentDetails>

    fun updateAmlDetails(
        step: Step2, update: (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails
    ): Completable

    fun updateEmploymentDetails(
        step: Step2, update: (NtbApplication.EmploymentDetails) -> NtbApplication.EmploymentDetails
    ): Completable

    fun updateCurrentApplicant(
        step: Step2, update: (NtbApplication.Applicant) -> NtbApplication.Applicant
    ): Completable
    fun deleteApplication(step: Step2): Completable

    /* Get applicant for given step */
    fun getApplicant(step: Step2): Single<NtbApplication.Applicant>

    /* Check does application meet eligibility criteria */
    fun checkEligibility(step: Step2): Single<Boolean>

    /*
     * Update the TfnDetails of the application for the given step.
     */
    fun updateTfnDetails(
        step: Step2, update: (NtbApplication.TfnDetails) -> NtbApplication.TfnDetails
    ): Completable

    /*
     * Update address for the given step
     */
    fun updateAddress(
        step: Step2, isPrimary: Boolean, update: (Address) -> Address
    ): Completable

    /*
     * Update overseasTaxInfo for an applicant for the given step
     */
    fun updateCurrentOverseasTaxInfo(
        step: Step2,
        isCompleteTogether: Boolean = false,
        update: (NtbApplication.OverseasTaxInfo) -> NtbApplication.OverseasTaxInfo
    ): Completable

    /*
     * Set option selected for an applicant for the given step
     */
    fun setOption(step: Step2, option: OptionItem): Completable

    /* Get an option selected for an applicant for the given step
     */
    fun getOptionItem(step: Step2): Single<Option<OptionItem>>

    /* Get option items for the given step
     */
    fun getOptionItems(step: Step2): Single<List<OptionItem>>

    /* Get analytics event for openAccountScreens */
    fun getAnalyticsEvent(
        step: Step2, name: String, params: Map<String, Any> = emptyMap()
    ): Single<Option<AnalyticsEvent>>

    /* Get analytics lookup event */
    fun getLookupResult(step: Step2, name: String): Single<Option<AnalyticsScreenView>>

    /*
     * Set the joint applicant type
     */
    fun setJointType(
        step: Step2, isCompleteTogether: Boolean, jointApplicantDetails: JointApplicantDetails? = null
    ): Completable

    /*
     * Get the overlay details of the given overlay type
     */
    fun getOverlayDetails(step: Step2, overlayType: OverlayType): Single<Option<OverlayDetails>>

    /*
     * Save matched item from the api response as optionItem for the application
     *
     * @source is used to determine which type of source user selected the
     * matched item
     *
     */
    fun saveMatchedItem(
        step: Step2,
        matchedItem: MatchedItem?,
        persons: List<Person>?,
        entityDetails: EntityDetails,
        source: String?
    ): Completable

    /* Get progress tracker for application journey */
    fun getProgressTracker(step: Step2): Single<Option<ProgressTracker>>

    /*
     * Get tax file number details for the application.
     */
    fun getTfnDetails(step: Step2): Single<NtbApplication.TfnDetails>

    fun getAddress(step: Step2): Single<Option<Address>>

    /*
     * Get all disclaimers
     */
    fun getDisclaimers(step: Step2): Single<List<Disclaimer>>

    /**
     * Values here are non-null, unlike StepResources.texts.
     */
    fun getTexts(step: Step2): Single<Map<String, String>>

    /**
     * isPrimary defaults to false. The matching update call selects the applicant with
     * isCompleteTogether instead.
     */
    fun getCurrentOverseasTaxInfo(
        step: Step2, isPrimary: Boolean = false
    ): Single<NtbApplication.OverseasTaxInfo>
}
