/*
 * Supplies the screen resources and saved answers for the personal steps of an account-opening
 * flow. It works from the application whose id is held in applicationIdSubject and from the
 * repository's local state. Read paths load the application and local state as Singles, then pass
 * them to small private function classes that pick the applicant, header, overlay or texts for a
 * step; getStepResources zips six of these reads into one result. Write paths turn a chosen option
 * into an update function for the current applicant, patch the application remotely, and only then
 * adjust the local state. Address, matched-item and delete operations always fail with an
 * AppException in this base class.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.afg.ntb.R
import accountopening.ApplicationStep.*
import accountopening.StepNavigator
import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import option.None
import option.Option
import option.option
import io.reactivex.Completable
import app.util.normalize
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.CtaConfig
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.CtaType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorMessage
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ErrorType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Header
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayDetails
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.StepResources
import au.com.valrevan.repository.bos.model.CustomAttributes
import au.com.valrevan.repository.bos.model.ListItem
import au.com.valrevan.repository.bos.model.ListName
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import au.com.valrevan.repository.ntb.model.EntityDetails
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import au.com.valrevan.repository.user.model.Address
import accounts.AccountRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.util.ResourceProvider

import dagger.Lazy
import accountopening.ApplicationStep
import app.ntb.data.NtbRepository
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import app.reactive.toOptionalSingle
import app.reactive.zipToPairs
import app.reactive.toSingle
import app.core.NtbTokenManager
import app.time.TimeSource
import java.util.Locale
import accountopening.ApplicationStep.EMPLOYMENT_STATUS
import accountopening.ApplicationStep.HOW_TO_ACCUMULATE
import accountopening.ApplicationStep.HOW_TO_FUND
import accountopening.ApplicationStep.OVERSEAS_TAX_RESIDENT
import accountopening.ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS
import accountopening.ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE
import accountopening.ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND
import accountopening.ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT
import accountopening.ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
import accountopening.ApplicationStep.SECOND_APPLICANT_WORK_TYPE
import accountopening.ApplicationStep.WHAT_TO_BE_USED_FOR
import accountopening.ApplicationStep.WORK_TYPE
import accountopening.isSecondApplicantStep
import app.analytics5.AnalyticsEvents
import app.common.AppException
import au.com.valrevan.repository.ntb.model.NtbApplication.Applicant
import io.reactivex.CompletableSource

/**
 * Abstract base implementing ApplicationResourceProvider. Subclasses may override the open
 * joint-applicant calls and getCurrentApplicant. Every application read resolves its id from
 * applicationIdSubject at subscription, so the subject must hold a value before any
 * application-based method is subscribed.
 */
abstract class NtbApplicationHelper(
    private val stringProvider: ResourceProvider,
    val newToBankRepository: NtbRepository,
    private val kronosRepository: TimeSource,
    protected val accountsRepository: AccountRepository,
    private val ntbSessionManager: NtbTokenManager,
    val lazyApplicationNavigator: Lazy<StepNavigator>,
    val analytics: AnalyticsTracker,
    protected val applicationIdSubject: BehaviorSubject<String>,
) : ApplicationResourceProvider {

    /**
     * Gives code outside the class read access to the same ResourceProvider that the private
     * stringProvider holds.
     */
    internal val resourceProvider: ResourceProvider
        get() = stringProvider

    /**
     * Kept in the companion so the private OptionItemMapper and any subclass can filter lists
     * without an instance.
     */
    companion object {
        /**
         * Occupations are only kept when they belong to one of the given groups;
         * other lists, and occupations without groups, are kept as they are.
         */
        internal fun filterListItems(
            items: List<ListItem>,
            listName: String,
            groups: List<String>?
        ): List<ListItem> {
            // Example: for the occupation list with groups ["A"], an item with groups ["A","B"] is
            // kept, while an item with groups ["B"] or with null groups gives any = false and is
            // dropped. With groups null or empty, ifEmpty turns them into null, the comparison
            // with false fails, and every item is kept.
            return items.filter { item ->
                when {
                    // The test is written as == false rather than as a negation, so a null result
                    // (no groups requested, or a list other than occupation) keeps the item.
                    listName == ListName.OCCUPATION.value && groups?.ifEmpty { null }?.any { group ->
                        item.groups?.contains(group) ?: false
                    } == false -> false
                    else -> true
                }
            }
        }
    }

    /**
     * The event depends only on the local state, the event name and the parameters;
     * AnalyticsEventMapper builds it from these three.
     */
    override fun getAnalyticsEvent(
        step: Step2,
        eventName: String,
        parameters: Map<String, Any>
    ): Single<Option<AnalyticsEvent>> {
        return newToBankRepository.getLocalState().map(AnalyticsEventMapper(eventName, parameters))
    }

    /**
     * Starts from an empty seed map; TextsBuilder fills it from the local state and the optional
     * application for the step.
     */
    override fun getTexts(step: Step2): Single<Map<String, String>> {
        return emptyMap<String, String>().toSingle()
            .flatMap { t ->
                val texts = LinkedHashMap<String, String>()
                // Copies the seed into a mutable LinkedHashMap, so entries keep their insertion
                // order as TextsBuilder adds to them.
                texts.putAll(t)
                val appStatus = newToBankRepository.getLocalState()
                // A failed application load, for example while applicationIdSubject holds no id,
                // becomes None, so the texts can still be built from the local state alone.
                val applicant = getApplication(step).toOptionalSingle().onErrorReturn { None }
                // zipToPairs pairs the local state with the optional application. TextsBuilder
                // also receives this helper so it can reach its resources.
                val mapSources =
                    appStatus.zipToPairs(applicant).map(TextsBuilder(texts, step, this))
                // The unchecked cast narrows the mapped Single to Single<Map<String, String>>. The
                // compiler cannot verify it, so a different element type would only surface where
                // the entries are read.
                @Suppress("UNCHECKED_CAST")
                mapSources as Single<Map<String, String>>
            }
    }

    /**
     * Matched-item saving needs business entity data, so this base class returns an error
     * Completable. The error is delivered on subscription, not thrown at the call.
     */
    override fun saveMatchedItem(step: Step2, matchedItem: MatchedItem?, persons: List<Person>?, entityDetails: EntityDetails, source: String?): Completable {
        return Completable.error(AppException("Not supported for non-business application"))
    }

    /**
     * Builds the screen view from the local state with StepIdentifierMapper; the step argument
     * plays no part.
     */
    override fun getLookupResult(step: Step2, screenName: String): Single<Option<AnalyticsScreenView>> {
        return newToBankRepository.getLocalState().map(StepIdentifierMapper(screenName))
    }

    /**
     * TfnDetailsGetter reads from whichever applicant getCurrentApplicant resolves, so the same
     * call serves both primary and second applicant steps.
     */
    override fun getTfnDetails(step: Step2): Single<NtbApplication.TfnDetails> {
        return getCurrentApplicant(step).map(TfnDetailsGetter)
    }

    /**
     * Only SECOND_APPLICANT_CREATE_LOGIN and OPEN_ACCOUNT can produce an overlay. Each pairs the
     * applicant from getApplicant with the local state.
     */
    override fun getOverlayDetails(step: Step2, overlayType: OverlayType): Single<Option<OverlayDetails>> {
        val overlayOptionSource = when (step) {
            // WelcomeOverlayMapper decides from the local state whether the welcome overlay is
            // still shown.
            ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> getApplicant(step)
                    .zipToPairs(newToBankRepository.getLocalState())
                    .map(WelcomeOverlayMapper(overlayType, this))
            ApplicationStep.OPEN_ACCOUNT -> getApplicant(step)
                    .zipToPairs(newToBankRepository.getLocalState())
                    .map(HandOverOverlayMapper(overlayType, this))
            else -> Single.just(None)
        }

        // OverlayTypeFilter drops an overlay whose type differs from the requested one.
        // onErrorReturn turns any load failure into None, so a missing overlay never fails the
        // screen.
        return overlayOptionSource.mapOverlayResult(overlayType).onErrorReturn { None }
    }

    /**
     * For BOS applications, cancels the pending application when the chosen option is a hard stop.
     */
    protected fun cancelApplicationForOption(option: OptionItem): Single<Boolean> =
        newToBankRepository.getLocalState().flatMap {
            // Read synchronously once the local state arrives; a null id skips cancellation.
            val applicationId = applicationIdSubject.value
            // All three must hold: a BOS application, hardStop exactly true (null counts as
            // false), and a known id. Otherwise the result is false and SaveOptionStep goes on to
            // save the option.
            if (it.isBOS && option.customAttributes?.hardStop == true && applicationId != null)
                // The cancel result goes through AlwaysTrueFilter; a true result tells
                // SaveOptionStep to skip saving.
                accountsRepository.cancelPendingApplication(applicationId, true).map(AlwaysTrueFilter)
            else Single.just(false)
        }

    /**
     * Takes the primary applicant for every step, unlike getCurrentApplicant, which may resolve a
     * joint applicant.
     */
    override fun getApplicant(step: Step2): Single<NtbApplication.Applicant> {
        // PrimaryApplicantSelector maps to a nullable Applicant. If primaryApplicant is null,
        // RxJava's map emits a NullPointerException error instead of a value.
        return getApplication(step)
                .map(PrimaryApplicantSelector(step))
    }

    /**
     * ApplicantAmlUpdate wraps the AML update so it is applied to the whole applicant.
     */
    override fun updateAmlDetails(step: Step2, update: (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails): Completable {
        return updateCurrentApplicant(step, ApplicantAmlUpdate(update))
    }

    override fun updateEmploymentDetails(
        step: Step2,
        update: (NtbApplication.EmploymentDetails) -> NtbApplication.EmploymentDetails
    ): Completable {
        // ApplicantEmploymentUpdater lifts the employment-details update into an applicant update
        // for updateCurrentApplicant.
        return updateCurrentApplicant(step, ApplicantEmploymentUpdater(update))
    }

    /**
     * The primary and second applicant versions of each step share the same list. Any other step
     * fails with an AppException.
     */
    override fun getOptionItems(step: Step2): Single<List<OptionItem>> {
        return when {
            // fromCallable defers the resource reads to subscription and turns a size mismatch
            // thrown by buildOptionItems into an error signal.
            step == ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE || step == ApplicationStep.HOW_TO_ACCUMULATE ->
                Single.fromCallable { loadAccumulatedWealthOptions() }
            step == ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND || step == ApplicationStep.HOW_TO_FUND ->
                Single.fromCallable { loadHowToFundOptions() }
            step == ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR || step == ApplicationStep.WHAT_TO_BE_USED_FOR ->
                Single.fromCallable { loadAccountPurposeOptions() }
            step == ApplicationStep.OVERSEAS_TAX_RESIDENT || step == ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT ->
                Single.fromCallable { loadOverseasTaxResidentOptions() }
            else -> Single.error(AppException("step:$step doesn't have option list"))
        }
    }

    /**
     * Codes come from ntb_how_to_fund_options and names from its display array, paired by
     * position.
     */
    private fun loadHowToFundOptions(): List<OptionItem> {
        val values = stringProvider.getStringArray(R.array.ntb_how_to_fund_options_display)
        return buildOptionItems(
            stringProvider.getStringArray(R.array.ntb_how_to_fund_options),
            values
        )
    }

    /**
     * Both arguments read the display array, so each option's code equals its display name.
     * SaveOptionStep compares displayName with "Yes" for these steps.
     */
    private fun loadOverseasTaxResidentOptions(): List<OptionItem> {
        val values = stringProvider.getStringArray(R.array.ntb_overseas_tax_resident_display)
        return buildOptionItems(
            stringProvider.getStringArray(R.array.ntb_overseas_tax_resident_display),
            values
        )
    }

    /**
     * Codes come from ntb_how_accumulated_wealth_options and names from its display array, paired
     * by position.
     */
    private fun loadAccumulatedWealthOptions(): List<OptionItem> {
        val values =
            stringProvider.getStringArray(R.array.ntb_how_accumulated_wealth_options_display)
        return buildOptionItems(
            stringProvider.getStringArray(R.array.ntb_how_accumulated_wealth_options),
            values
        )
    }

    /**
     * Codes come from ntb_account_purpose_options and names from its display array, paired by
     * position.
     */
    private fun loadAccountPurposeOptions(): List<OptionItem> {
        val values = stringProvider.getStringArray(R.array.ntb_account_purpose_options_display)
        return buildOptionItems(
            stringProvider.getStringArray(R.array.ntb_account_purpose_options),
            values
        )
    }

    /**
     * The code and the display name are the same string. The id is the hash of its lower-cased
     * form, so values differing only by case get equal ids.
     */
    private fun buildOptionItemsSimple(options: Array<String>): List<OptionItem> {
        return options.map { option ->
            OptionItem(
                option.lowercase(Locale.ROOT).hashCode(), option, option
            )
        }
    }

    /**
     * Pairs codes and names by position. Both arrays must have the same length, or the call throws
     * before any item is built.
     */
    private fun buildOptionItems(optionCodes: Array<String>, optionNames: Array<String>): List<OptionItem> {
        if (optionNames.size != optionCodes.size) {
            throw AppException(
                "size(${optionCodes.size}) of optionCodes and size(${optionNames.size}) of optionNames " +
                        "are different. \noptionCodes:$optionCodes \noptionNames:$optionNames"
            )
        }
        // index is shared with the lambda and advanced after each item, keeping optionNames[index]
        // aligned with the current code.
        var index = 0
        return optionCodes.map {
            // a "Foreign income" option carries a custom attribute
            val customAttributes = if (optionNames[index].endsWith("Foreign income", ignoreCase = true)) {
                // Example: names ["Salary", "Other foreign income"] give the second item
                // CustomAttributes(overlayId = true). The match ignores case and checks only the
                // end of the name; other items get null attributes.
                CustomAttributes(overlayId = true)
            } else null
            // The id hashes the code lower-cased in Locale.ROOT, so it does not change with the
            // device locale.
            OptionItem(
                it.lowercase(Locale.ROOT).hashCode(),
                it,
                optionNames[index++],
                customAttributes
            )
        }
    }

    /**
     * Options come from a fixed list on NtbApplication, not from resources. Each entry is both the
     * code and the name.
     */
    protected fun getEmploymentStatusOptions(): Single<List<OptionItem>> {
        val options: Array<String> = NtbApplication.EMPLOYMENT_STATUS_OPTIONS.toTypedArray()
        return buildOptionItemsSimple(options).toSingle()
    }

    /**
     * Occupations are read from resources the same way. getReferenceData offers a server-backed
     * list with group filtering instead.
     */
    protected fun getOccupationOptions(): Single<List<OptionItem>> {
        return buildOptionItemsSimple(stringProvider.getStringArray(R.array.ntb_occupation_options)).toSingle()
    }

    /**
     * Rebuilds the whole error map for each local state it receives.
     */
    override fun getErrorMessages(step: Step2): Single<Map<ErrorType, ErrorMessage>> = newToBankRepository
            .getLocalState().map(::getErrorMessagesFor)

    /**
     * Every call resolves all the strings up front, even when the caller needs only one entry.
     */
    private fun getErrorMessagesFor(tokenDetails: NtbLocalState): Map<ErrorType, ErrorMessage> {
        // BOS applications get their own titles and texts
        val isBos = tokenDetails.isBOS

        // Shared by the three "application in progress" entries when the application is BOS.
        val pendingApplicationTitle =
            stringProvider.getResourceString(R.string.bos_personal_details_existing_application_title)
        val pendingApplicationContent =
            stringProvider.getResourceString(R.string.bos_personal_details_existing_application_content)

        // Ten entries in all. VERIFY_APPLICATION_FAILED reads the same strings whatever isBos is.
        // Only PRIMARY_HAS_APPLICATION_IN_PROGRESS offers RESUME_APPLICATION; the others use
        // CtaType.EXIT. In the non-BOS case, the three home-loan entries share one title and one
        // content string.
        val errorInfoMessageMap = mutableMapOf<ErrorType, ErrorMessage>(
            ErrorType.VERIFY_APPLICATION_FAILED to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_picto_profile_unknown_64,
                title = stringProvider.getResourceString(R.string.ntb_personal_details_verify_application_failed_title),
                content = stringProvider.getResourceString(R.string.ntb_personal_details_verify_application_failed_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_gotit),
                    ctaType = CtaType.EXIT
                )
            ),

            ErrorType.PRIMARY_HAS_APPLICATION_IN_PROGRESS to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_status_info_64,
                title = if (isBos) pendingApplicationTitle else stringProvider.getResourceString(R.string.ntb_personal_details_existing_application_title),
                content = if (isBos) pendingApplicationContent else stringProvider.getResourceString(R.string.ntb_personal_details_existing_application_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_resume_application),
                    ctaType = CtaType.RESUME_APPLICATION
                )
            ),

            ErrorType.COMPLETE_TOGETHER_HAS_APPLICATION_IN_PROGRESS to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_status_info_64,
                title = if (isBos) pendingApplicationTitle else stringProvider.getResourceString(R.string.ntb_personal_details_complete_together_has_existing_application_title),
                content = if (isBos) pendingApplicationContent else stringProvider.getResourceString(R.string.ntb_personal_details_complete_together_has_existing_application_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_gotit),
                    ctaType = CtaType.EXIT
                )
            ),

            ErrorType.INVITE_NEW_HAS_APPLICATION_IN_PROGRESS to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_status_info_64,
                title = if (isBos) pendingApplicationTitle else stringProvider.getResourceString(R.string.ntb_personal_details_invite_new_has_existing_application_title),
                content = if (isBos) pendingApplicationContent else stringProvider.getResourceString(R.string.ntb_personal_details_invite_new_has_existing_application_content),
                primaryCtaConfig = CtaConfig(stringProvider.getResourceString(R.string.button_gotit), ctaType = CtaType.EXIT)
            ),

            ErrorType.PRIMARY_IS_EXISTING_MAC to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_picto_profile_status_info_64,
                title = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_primary_is_existing_customer_title) else stringProvider.getResourceString(R.string.ntb_personal_details_primary_is_existing_customer_title),
                content = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_primary_is_existing_customer_content) else stringProvider.getResourceString(R.string.ntb_personal_details_primary_is_existing_customer_content),
                primaryCtaConfig = CtaConfig(stringProvider.getResourceString(R.string.button_exit), ctaType = CtaType.EXIT)
            ),

            ErrorType.COMPLETE_TOGETHER_IS_EXISTING_MAC to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_picto_profile_status_info_64,
                title = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_complete_together_is_existing_customer_title) else stringProvider.getResourceString(R.string.ntb_personal_details_complete_together_is_existing_customer_title),
                content = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_complete_together_is_existing_customer_content) else stringProvider.getResourceString(R.string.ntb_personal_details_complete_together_is_existing_customer_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_gotit),
                    ctaType = CtaType.EXIT
                )
            ),

            ErrorType.INVITE_NEW_IS_EXISTING_MAC to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_picto_profile_status_info_64,
                title = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_invite_new_is_existing_customer_title) else stringProvider.getResourceString(R.string.ntb_personal_details_invite_new_is_existing_customer_title),
                content = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_invite_new_is_existing_customer_content) else stringProvider.getResourceString(R.string.ntb_personal_details_invite_new_is_existing_customer_content),
                primaryCtaConfig = CtaConfig(stringProvider.getResourceString(R.string.button_gotit), ctaType = CtaType.EXIT)
            ),

            ErrorType.PRIMARY_HAS_DHL to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_category_home_rates_32,
                title = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_primary_has_home_loan_title) else stringProvider.getResourceString(R.string.ntb_personal_details_have_home_loan_title),
                content = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_primary_has_home_loan_content) else stringProvider.getResourceString(R.string.ntb_personal_details_have_home_loan_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_gotit),
                    ctaType = CtaType.EXIT
                )
            ),

            ErrorType.COMPLETE_TOGETHER_HAS_DHL to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_category_home_rates_32,
                title = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_complete_together_has_home_loan_title) else stringProvider.getResourceString(R.string.ntb_personal_details_have_home_loan_title),
                content = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_complete_together_has_home_loan_content) else stringProvider.getResourceString(R.string.ntb_personal_details_have_home_loan_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_gotit),
                    ctaType = CtaType.EXIT
                )
            ),

            ErrorType.INVITE_NEW_HAS_DHL to ErrorMessage(
                icon = au.com.afg.R.drawable.ic_one_ui_category_home_rates_32,
                title = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_invite_new_has_home_loan_title) else stringProvider.getResourceString(R.string.ntb_personal_details_have_home_loan_title),
                content = if (isBos) stringProvider.getResourceString(R.string.bos_personal_details_invite_new_has_home_loan_content) else stringProvider.getResourceString(R.string.ntb_personal_details_have_home_loan_content),
                primaryCtaConfig = CtaConfig(
                    stringProvider.getResourceString(R.string.button_gotit),
                    ctaType = CtaType.EXIT
                )
            )
        )

        // The mutable map is returned through a read-only Map type.
        return errorInfoMessageMap
    }

    /**
     * StepHeaderMapper needs the local state only for the sole-trader descriptions on two business
     * steps.
     */
    override fun getHeader(step: Step2): Single<Option<Header>> {
        return newToBankRepository.getLocalState().map(StepHeaderMapper(step, this))
    }

    /**
     * Always an error Completable in this base class.
     */
    override fun updateAddress(step: Step2, isPrimary: Boolean, update: (Address) -> Address): Completable {
        return Completable.error(AppException("Not supported for non-business application"))
    }

    /**
     * Records how the joint applicant will complete the application, first remotely and then in
     * the local state.
     */
    override fun setJointType(
        step: Step2,
        clearExisting: Boolean,
        jointApplicantDetails: JointApplicantDetails?
    ): Completable {
        return when (step) {
            // For these three steps, having both email and mobile chooses between completing
            // together and inviting the second applicant.
            ApplicationStep.COMPLETE_TOGETHER,
            ApplicationStep.INVITE_NEW,
            ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> {
                // A null jointApplicantDetails takes this branch too, since its email reads as
                // null. So does a non-null object that lacks either contact field.
                if (jointApplicantDetails?.email == null || jointApplicantDetails.mobile == null) {
                    // The remote cancel runs first, and the local state becomes
                    // JOINT_NEW_COMPLETE_TOGETHER only if that completes. ignoreElement discards
                    // the new state.
                    getApplication(step).flatMap { app ->
                        cancelApplication(app.id, jointApplicantDetails?.firstName, jointApplicantDetails?.lastName, jointApplicantDetails?.dob)
                            .andThen(newToBankRepository.modifyLocalState(JointCompleteTogetherUpdate))
                    }.ignoreElement()
                } else {
                    // Both contact fields are non-null here, so the elvis fallbacks on email and
                    // mobile never apply. Missing names are sent as empty strings.
                    getApplication(step).flatMap { app ->
                        updateJointApplicantContact(
                            app.id,
                            jointApplicantDetails.firstName ?: "",
                            jointApplicantDetails.lastName ?: "",
                            jointApplicantDetails.dob,
                            jointApplicantDetails.email ?: "",
                            jointApplicantDetails.mobile ?: ""
                        )
                            .andThen(newToBankRepository.modifyLocalState(JointNewInviteUpdate))
                    }.ignoreElement()
                }
            }
            // Updates the joint applicant's personal details without touching jointType. When
            // there are no details, nothing is sent.
            ApplicationStep.LOOK_CUSTOMER_UP -> {
                if (jointApplicantDetails != null)
                    getApplication(step).flatMapCompletable { app ->
                        updateJointApplicantDetails(
                            app.id,
                            jointApplicantDetails.firstName ?: "",
                            jointApplicantDetails.lastName ?: "",
                            jointApplicantDetails.dob ?: "",
                            jointApplicantDetails.email,
                            jointApplicantDetails.mobile
                        )
                    }
                else Completable.complete()
            }
            else -> Completable.complete()
        }
    }

    /**
     * The base version forwards every argument to updatePersonalInfo.
     */
    open fun updateJointApplicantDetails(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String?,
        mobile: String?
    ): Completable {
        return newToBankRepository.updatePersonalInfo(applicationId, firstName, lastName, dob, email, mobile)
    }

    /**
     * The base version creates a party; dob is accepted but not passed to createParty.
     */
    open fun updateJointApplicantContact(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String?,
        email: String,
        mobile: String
    ): Completable {
        return newToBankRepository.createParty(applicationId, firstName, lastName, email, mobile)
    }

    /**
     * The base version deletes the whole application by id. The name and dob arguments are
     * available only to overrides.
     */
    open fun cancelApplication(
        applicationId: String,
        firstName: String?,
        lastName: String?,
        dob: String?
    ): Completable {
        return newToBankRepository.deleteApplication(applicationId)
    }

    /**
     * Runs the hard-stop cancellation first. SaveOptionStep receives its Boolean and saves the
     * option only when nothing was cancelled.
     */
    override fun setOption(step: Step2, option: OptionItem): Completable {
        return cancelApplicationForOption(option)
            .flatMapCompletable(SaveOptionStep(option, step))
    }

    /**
     * refreshFromRemote is passed straight to the repository.
     */
    protected fun getApplication(step: Step2, refreshFromRemote: Boolean = false): Single<NtbApplication> {
        // fromCallable makes a missing application id an error signal on subscription, rather than
        // an exception at call time.
        return Single.fromCallable { resolveApplicationId(step) }
            .flatMap {
                newToBankRepository.getApplication(it, refreshFromRemote)
            }
    }

    private fun resolveApplicationId(step: Step2): String {
        return applicationIdSubject.value
            ?: throw AppException("No application found for step:$step")
    }

    /**
     * zipToPairs subscribes both sources; an error in either one fails the pair.
     */
    protected fun getApplicationAndLocalState(step: Step2): Single<Pair<NtbApplication, NtbLocalState>> {
        val application = getApplication(step)
        val tokenDetails = newToBankRepository.getLocalState()
        return application.zipToPairs(tokenDetails)
    }

    /**
     * With isCached true, the change stays in the local cache only. Otherwise the cached result is
     * also written into the current applicant.
     */
    override fun updateCurrentOverseasTaxInfo(
        step: Step2,
        isCached: Boolean,
        update: (NtbApplication.OverseasTaxInfo) -> NtbApplication.OverseasTaxInfo
    ): Completable {
        return if (isCached) this.updateOverseasTaxInfoCached(step, update).ignoreElement()
        else updateOverseasTaxInfoCached(step, update)
                .flatMapCompletable { taxInfo ->
                    updateCurrentApplicant(step, ApplicantOverseasTaxUpdater(taxInfo))
                }
    }

    /**
     * Eligibility depends only on the step: true for the two work type steps and false for every
     * other step.
     */
    override fun checkEligibility(step: Step2): Single<Boolean> {
        val isEligible =
            step == ApplicationStep.WORK_TYPE || step == ApplicationStep.SECOND_APPLICANT_WORK_TYPE

        return isEligible.toSingle()
    }

    /**
     * AmlDetailsGetter reads from the applicant resolved for the step, primary or joint.
     */
    override fun getAmlDetails(step: Step2): Single<NtbApplication.AmlDetails> {
        return getCurrentApplicant(step).map(AmlDetailsGetter)
    }

    /**
     * EmploymentDetailsGetter reads from the applicant resolved for the step, primary or joint.
     */
    override fun getEmploymentDetails(step: Step2): Single<NtbApplication.EmploymentDetails> {
        return getCurrentApplicant(step).map(EmploymentDetailsGetter)
    }

    /**
     * Always an error Completable in this base class.
     */
    override fun deleteApplication(step: Step2): Completable {
        return Completable.error(AppException("Not supported for non-business application"))
    }

    /**
     * Occupation groups are not sent with the request; the occupation list is filtered by them afterwards.
     */
    protected fun getReferenceData(
        listName: String,
        groups: List<String>? = null
    ): Single<List<OptionItem>> {
        // Example: for the occupation list with groups ["A"], the request carries no groups, and
        // OptionItemMapper later keeps only items in group "A". For any other list the groups go
        // in the request, and filterListItems keeps every item.
        val requestGroups = if (listName == ListName.OCCUPATION.value) null else groups
        // If the response has no lists or no items, the mapper yields null, and RxJava's map turns
        // that into an error.
        return newToBankRepository.getReferenceData2(ReferenceDataRequest(listName, requestGroups))
            .map(OptionItemMapper(listName, groups))
    }

    /**
     * PrimaryApplicantResolver picks the applicant for the step from the application together with
     * the local state.
     */
    open fun getCurrentApplicant(step: Step2): Single<NtbApplication.Applicant> {
        return getApplicationAndLocalState(step)
            .map(PrimaryApplicantResolver(step))
    }

    override fun updateTfnDetails(
        step: Step2,
        update: (NtbApplication.TfnDetails) -> NtbApplication.TfnDetails
    ): Completable {
        return updateCurrentApplicant(step, ApplicantTfnUpdater(update))
    }

    /**
     * Loads the application and local state together, applies the update to the applicant the step
     * belongs to, patches the application, and then may mark the local state.
     */
    override fun updateCurrentApplicant(
        step: Step2,
        update: (NtbApplication.Applicant) -> NtbApplication.Applicant
    ): Completable {
        // ApplicationStateUpdater returns the changed application with the local state untouched,
        // so the flag below reads the state from before this patch.
        return getApplicationAndLocalState(step)
            .map(ApplicationStateUpdater(step, update))
            .flatMapCompletable {
                // Example: an existing customer with isFirstPatchDone false, verifyStatus
                // "EV_ACCEPT" and no hand-over gives true. Once VerifyPatchStateUpdater sets
                // isFirstPatchDone, later calls give false. Any other verifyStatus, including
                // null, gives false.
                val nextState = it.second
                // An existing customer's first patch after verification also updates the local state
                val shouldUpdateTokenDetailsAfterAMLPatch =
                    nextState.isExistingCustomer
                            && !nextState.isFirstPatchDone
                            && (nextState.verifyStatus == "EV_ACCEPT" || nextState.verifyStatus == "EV_REJECT")
                            && !nextState.isHandedOverToSecondApplicant

                // The same flag also asks the repository to update the party along with this
                // patch.
                newToBankRepository.updateApplication2(
                    it.first,
                    updateParty = shouldUpdateTokenDetailsAfterAMLPatch
                )
                    .andThen(
                        if (shouldUpdateTokenDetailsAfterAMLPatch) {
                            // Runs only after updateApplication2 completes, so a failed patch
                            // leaves isFirstPatchDone false, and the next patch tries again.
                            newToBankRepository.modifyLocalState(VerifyPatchStateUpdater).ignoreElement()
                        } else {
                            Completable.complete()
                        }
                    )
            }
    }

    /**
     * OptionsForStep receives the step's full option list and this helper, and resolves one option
     * for the step from them.
     */
    override fun getOptionItem(step: Step2): Single<Option<OptionItem>> {
        return getOptionItems(step).flatMap(OptionsForStep(step, this))
    }

    /**
     * Single.zip subscribes all six sources and fails if any one fails. The overlay source cannot
     * fail, because getOverlayDetails maps errors to None.
     */
    override fun getStepResources(step: Step2): Single<StepResources> {
        val stateSource = getProgressTracker(step)
        val headerSource = getHeader(step)
        val disclaimerSource = getDisclaimers(step)
        val defaultSource = getTexts(step)
        // Asks for the overlay shown when the fragment loads; the mappers return None for any
        // other type.
        val overlaySource = getOverlayDetails(step, OverlayType.OVERLAY_ON_FRAGMENT_LOADED)
        val errorMessagesSource = getErrorMessages(step)
        // ResultFactory combines the six results, in this order, into StepResources.
        return Single.zip(stateSource, headerSource, disclaimerSource, defaultSource, overlaySource, errorMessagesSource, ResultFactory)
    }

    /**
     * An extension on Single, so subclasses can apply the same overlay-type filter to their own
     * overlay sources.
     */
    protected fun Single<out Option<OverlayDetails>>.mapOverlayResult(overlayType: OverlayType): Single<Option<OverlayDetails>> {
        return map(OverlayTypeFilter(overlayType))
    }

    /**
     * Always an error Single in this base class.
     */
    override fun getAddress(step: Step2): Single<Option<Address>> {
        return Single.error(AppException("Not supported for non-business application"))
    }

    /**
     * When isCached is true, or on the overseas-tax question steps, the info comes through the
     * local state. Other steps read the applicant's stored fields directly.
     */
    override fun getCurrentOverseasTaxInfo(step: Step2, isCached: Boolean): Single<NtbApplication.OverseasTaxInfo> {
        return when {
            // OverseasTaxInfoResolver gets the applicant together with the local state, so it can
            // draw on tempOverseasTaxInfoMap.
            isCached || step == ApplicationStep.OVERSEAS_TAX_RESIDENT || step == ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT ->
                getCurrentApplicant(step).zipToPairs(newToBankRepository.getLocalState())
                    .map(OverseasTaxInfoResolver)
            else -> getCurrentApplicant(step).map {
                // Rebuilds the info from what the applicant already holds, ignoring any cached
                // edits.
                NtbApplication.OverseasTaxInfo(it.isOverseasTaxResident, it.overseasTaxDetails)
            }
        }
    }

    /**
     * Emits the new info after it is stored, so updateCurrentOverseasTaxInfo can write it into the
     * applicant.
     */
    private fun updateOverseasTaxInfoCached(step: Step2, update: (NtbApplication.OverseasTaxInfo) -> NtbApplication.OverseasTaxInfo): Single<NtbApplication.OverseasTaxInfo> {
        // Updates are kept in the cached overseas tax info of the local state
        return getCurrentApplicant(step)
            .zipToPairs(newToBankRepository.getLocalState())
            .flatMap {
                val applicant = it.first
                val localState = it.second
                // The cache is keyed by applicant.cacheId. On a miss, the applicant's stored
                // values seed the update.
                val overseasTaxInfo = localState.tempOverseasTaxInfoMap[applicant.cacheId]
                        ?: NtbApplication.OverseasTaxInfo(applicant.isOverseasTaxResident, applicant.overseasTaxDetails)
                val updatedOverseasTaxInfo = update(overseasTaxInfo)
                // Example: an update that sets isOverseasTaxResident to false and keeps its
                // details clears the details to null. A value of true or null keeps the details as
                // given.
                val updatedOverseasTaxDetails = if (updatedOverseasTaxInfo.isOverseasTaxResident == false) null else updatedOverseasTaxInfo.overseasTaxDetails
                val newOverseasTaxInfo = updatedOverseasTaxInfo.copy(overseasTaxDetails = updatedOverseasTaxDetails)
                // CacheOverseasTaxInfo stores the info for this applicant. The emitted value is
                // the new info, not the new local state.
                newToBankRepository.modifyLocalState(CacheOverseasTaxInfo(applicant, newOverseasTaxInfo))
                    .map { newOverseasTaxInfo }
            }
    }

    /**
     * Members such as stringProvider and lazyApplicationNavigator come from the constructor.
     * The private mappers reach them through the helper they are given.
     */

    private class StepHeaderMapper(val step: Step2, val helper: NtbApplicationHelper) :
            (NtbLocalState) -> Option<ApplicationResourceProvider.Header> {
        /**
         * Picks the header by step; primary and second applicant variants share strings. A step
         * not listed yields option(null).
         */
        override fun invoke(localState: NtbLocalState): Option<ApplicationResourceProvider.Header> {
            return when (step) {
                // The header string is formatted with the literal "Second applicant".
                SECOND_APPLICANT_CREATE_LOGIN -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.create_mac_login_header, "Second applicant"),
                        description = null))
                ENTER_TFN, SECOND_APPLICANT_ENTER_TFN -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_enter_tfn_title),
                        description = helper.stringProvider.getResourceString(R.string.ntb_enter_tfn_description)))
                OVERSEAS_TAX_RESIDENT_TIN,SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN-> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_overseas_tax_details_title),
                        description = null))
                OVERSEAS_TAX_RESIDENT,SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT-> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_overseas_tax_title),
                        description = null))

                OVERSEAS_TAX_RESIDENT_COUNTRIES,SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_overseas_tax_countries_title),
                        description = null))
                EMPLOYMENT_STATUS, SECOND_APPLICANT_EMPLOYMENT_STATUS -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_employment_status_title),
                        description = helper.stringProvider.getResourceString(R.string.ntb_employment_status_description)))
                // The four AML question steps all reuse ntb_aml_disclaimer as their description.
                WORK_TYPE,SECOND_APPLICANT_WORK_TYPE -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_employment_type_title),
                        description = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                HOW_TO_ACCUMULATE, SECOND_APPLICANT_HOW_TO_ACCUMULATE -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_how_accumulated_wealth_title),
                        description = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                HOW_TO_FUND,SECOND_APPLICANT_HOW_TO_FUND -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_how_to_fund_title),
                        description = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                WHAT_TO_BE_USED_FOR, SECOND_APPLICANT_WHAT_TO_BE_USED_FOR -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.ntb_purpose_of_account_title),
                        description = helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)))
                SELECT_ADDRESS -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.transaction_select_debit_card_address_header),
                        description = null))
                SELECT_JOINT_ACCOUNT_HOLDER -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.transaction_select_joint_account_holder_header),
                        description = null))
                BUSINESS_ENTITY_NAME_SEARCH -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_business_search_title),
                        description = null))
                BUSINESS_ENTITY_WHAT_INDUSTRY -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_what_industry_title),
                        description = null))
                BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_business_activity_title),
                        description = null))
                // A sole trader sees the personal AML disclaimer; any other entity sees the
                // business entity subtitle.
                BUSINESS_ENTITY_ACCOUNT_FUNDING -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_business_account_funding_title),
                        description = when {
                            localState.isSoleTrader -> helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)
                            else -> helper.stringProvider.getResourceString(R.string.bos_business_entity_aml_subtitle)
                        }))

                // Always uses the entity subtitle, unlike the funding and usage steps, which check
                // isSoleTrader.
                BUSINESS_ENTITY_WEALTH_ACCUMULATED ->  option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_business_wealth_accumulated_title),
                        description = helper.stringProvider.getResourceString(R.string.bos_business_entity_aml_subtitle)))
                BUSINESS_ENTITY_ACCOUNT_USAGE -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_business_entity_account_usage_title),
                        description =
                        when {
                            localState.isSoleTrader -> helper.stringProvider.getResourceString(R.string.ntb_aml_disclaimer)
                            else -> helper.stringProvider.getResourceString(R.string.bos_business_entity_aml_subtitle)
                        }))
                // Only this step and BUSINESS_ASSOCIATE_DETAILS set headerHint.
                BUSINESS_ENTITY_TAX_STATUS -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_entity_tax_status_title),
                        headerHint = helper.stringProvider.getResourceString(R.string.bos_entity_tax_status_title_hint),
                        description = null))
                BUSINESS_OVERSEAS_TAX_RESIDENT -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_entity_tax_resident_title),
                        description = null))
                BUSINESS_ASSOCIATE_DETAILS -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_bussiness_associate_title),
                        headerHint = helper.stringProvider.getResourceString(R.string.bos_business_associate_title_hint),
                        description = helper.stringProvider.getResourceString(R.string.bos_bussiness_associate_subtitle)))
                BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> option(ApplicationResourceProvider.Header(
                        header = helper.stringProvider.getResourceString(R.string.bos_principal_place_of_business_title),
                        description = null))
                else -> option(null)
            }
        }

    }

    /**
     * Builds the welcome overlay for the second applicant's login step.
     */
    private class WelcomeOverlayMapper(private val overlayType: ApplicationResourceProvider.OverlayType, private val helper: NtbApplicationHelper) : (Pair<NtbApplication.Applicant, NtbLocalState>) -> Option<ApplicationResourceProvider.OverlayDetails> {
        override fun invoke(applicantToLocalState: Pair<NtbApplication.Applicant, NtbLocalState>): Option<ApplicationResourceProvider.OverlayDetails> {
            val localState = applicantToLocalState.second
            val applicant = applicantToLocalState.first
            // All three must hold: the local state is not the second applicant's, it has not been
            // handed over, and the requested type is OVERLAY_ON_FRAGMENT_LOADED. Any other case
            // gives None.
            return if (!localState.isSecondApplicant && !localState.isHandedOverToSecondApplicant && overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
                // A null result from normalize falls back to "Primary applicant".
                val firstName = normalize(applicant.firstName) ?: "Primary applicant"
                // The message takes the primary's first name, then the literal "Second applicant".
                // The primary button text below uses the lower-case "second applicant".
                val overlayMessage = helper.stringProvider.getResourceString(R.string.create_mac_login_welcome_message_for_second_applicant, firstName, "Second applicant")
                val overlayBtnPrimaryText = helper.stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_cta_primary, "second applicant")
                val overlayDetails = ApplicationResourceProvider.OverlayDetails(
                        overlayImageType = "overlay_image_type_lottie",
                        overlayLottieImageFile = R.raw.lottie_joint_animation_overlay,
                        overlayMessage = overlayMessage,
                        overlayBtnPrimaryText = overlayBtnPrimaryText,
                        overlayBtnSecondaryText = helper.stringProvider.getResourceString(R.string.button_back))
                option(overlayDetails)
            } else {
                None
            }
        }
    }

    /**
     * Overlay for OPEN_ACCOUNT. Unlike WelcomeOverlayMapper, it does not check
     * isHandedOverToSecondApplicant.
     */
    private class HandOverOverlayMapper(private val overlayType: ApplicationResourceProvider.OverlayType, private val helper: NtbApplicationHelper) : (Pair<NtbApplication.Applicant, NtbLocalState>) -> Option<ApplicationResourceProvider.OverlayDetails> {
        /**
         * Secondary action for the overlay. It fetches the step history from the navigator,
         * discards it, and completes when that Single succeeds.
         */
        private class NavigatorIgnoreAction(private val helper: NtbApplicationHelper) : () -> Completable {
            override fun invoke(): Completable {
                // The navigator is taken from Lazy only when the action runs, not when the overlay
                // is built.
                return (helper.lazyApplicationNavigator.get() as StepNavigator).getStepHistory().ignoreElement()
            }
        }

        override fun invoke(applicantToLocalState: Pair<NtbApplication.Applicant, NtbLocalState>): Option<ApplicationResourceProvider.OverlayDetails> {
            val localState = applicantToLocalState.second
            val applicant = applicantToLocalState.first
            return if (!localState.isSecondApplicant && overlayType == ApplicationResourceProvider.OverlayType.OVERLAY_ON_FRAGMENT_LOADED) {
                val firstName = normalize(applicant.firstName) ?: "Primary applicant"
                val overlayMessage = helper.stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_for_second_applicant, firstName, "second applicant")
                // Here the primary button text takes the primary applicant's first name, whereas
                // the welcome overlay passes "second applicant".
                val overlayBtnPrimaryText = helper.stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_cta_primary, firstName)
                val overlayDetails = ApplicationResourceProvider.OverlayDetails(
                        overlayImageType = "overlay_image_type_lottie",
                        overlayLottieImageFile = R.raw.lottie_joint_animation_overlay,
                        overlayMessage = overlayMessage,
                        overlayBtnPrimaryText = overlayBtnPrimaryText,
                        overlayBtnSecondaryText = helper.stringProvider.getResourceString(R.string.button_back),
                        overlaySecondaryAction = NavigatorIgnoreAction(helper))
                option(overlayDetails)
            } else {
                None
            }
        }
    }

    /**
     * Used by getApplicant. After the cast, the primary applicant is returned for every step.
     */
    private class PrimaryApplicantSelector(val step: Step2?) : (NtbApplication) -> NtbApplication.Applicant? {
        override fun invoke(application: NtbApplication): NtbApplication.Applicant? {
            // Fails for a missing step or one outside the NTB flow
            step as ApplicationStep
            return application.primaryApplicant
        }
    }

    /**
     * group holds the list name, which is passed on to filterListItems together with the requested
     * groups.
     */
    private class OptionItemMapper(private val group: String, private val groups: List<String>?) : (ReferenceDataResponse) -> List<ApplicationResourceProvider.OptionItem>? {
        /**
         * Ids hash the lower-cased code, and a null code gives id 0, so all items without a code
         * share that id.
         */
        override fun invoke(referenceDataResponse: ReferenceDataResponse): List<ApplicationResourceProvider.OptionItem>? {
            // Only the first list in the response is used. A null or empty response list, or null
            // items, makes the result null.
            return referenceDataResponse.referenceDataList?.firstOrNull()?.listItems?.let { listItems ->
                filterListItems(listItems, group, groups)?.map { listItem ->
                    ApplicationResourceProvider.OptionItem(
                            id = listItem.code?.lowercase()?.hashCode() ?: 0,
                            code = listItem.code,
                            displayName = listItem.displayName,
                            customAttributes = listItem.customAttributes)
                }
            }
        }
    }

    /**
     * Finds the option whose displayName equals the stored employment status; no match gives
     * option(null).
     */
    private class EmploymentStatusOptionFinder(private val optionList: List<ApplicationResourceProvider.OptionItem>) : (NtbApplication.EmploymentDetails) -> Option<ApplicationResourceProvider.OptionItem> {
        override fun invoke(employmentDetails: NtbApplication.EmploymentDetails): Option<ApplicationResourceProvider.OptionItem> {
            return option(optionList.find { optionItem -> optionItem.displayName == employmentDetails.employmentStatus })
        }
    }

    /**
     * Matches the stored occupation against integratedValue when an option has one, and against
     * displayName otherwise.
     */
    private class OccupationOptionFinder(private val optionList: List<ApplicationResourceProvider.OptionItem>) : (NtbApplication.EmploymentDetails) -> Option<ApplicationResourceProvider.OptionItem> {
        override fun invoke(employmentDetails: NtbApplication.EmploymentDetails): Option<ApplicationResourceProvider.OptionItem> {
            return option(optionList.find { optionItem -> employmentDetails.occupation == (optionItem.customAttributes?.integratedValue ?: optionItem.displayName) })
        }
    }

    /**
     * Sets jointType only; every other field, including isSecondApplicant, is copied unchanged.
     */
    private object JointNewInviteUpdate : (NtbLocalState) -> NtbLocalState {
        override fun invoke(state: NtbLocalState): NtbLocalState {
            return state.copy(jointType = NtbLocalState.JointType.JOINT_NEW_INVITE)
        }
    }

    /**
     * Besides jointType, also sets isSecondApplicant to false.
     */
    private object JointCompleteTogetherUpdate : (NtbLocalState) -> NtbLocalState {
        override fun invoke(state: NtbLocalState): NtbLocalState {
            return state.copy(
                    isSecondApplicant = false,
                    jointType = NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER)
        }
    }

    /**
     * Replaces only amlDetails, passing the current value to the update.
     */
    private class ApplicantAmlUpdate(val update: (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails) : (Applicant) -> Applicant {
        override fun invoke(it: Applicant): Applicant {
            return it.copy(amlDetails = update(it.amlDetails))
        }
    }

    /**
     * An inner class, so its update helpers can call this helper's update methods and analytics
     * directly. It receives the Boolean from cancelApplicationForOption.
     */
    private inner class SaveOptionStep(private val optionItem: ApplicationResourceProvider.OptionItem, private val step: Step2) : (Boolean) -> CompletableSource {

        /**
         * Sets only the resident flag. The details are cleared later, in
         * updateOverseasTaxInfoCached, when the flag is false.
         */
        inner class OverseasTaxInfoUpdate(private val isResident: Boolean) : (NtbApplication.OverseasTaxInfo) -> NtbApplication.OverseasTaxInfo {
            override fun invoke(overseasTaxInfo: NtbApplication.OverseasTaxInfo): NtbApplication.OverseasTaxInfo {
                return overseasTaxInfo.copy(isOverseasTaxResident = isResident)
            }
        }

        inner class AmlSourceOfFundsUpdate(private val step: Step2, private val optionItem: ApplicationResourceProvider.OptionItem) :
                (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails {
            override fun invoke(amlDetails: NtbApplication.AmlDetails): NtbApplication.AmlDetails {
                // The event is requested each time the update function runs, which happens while
                // the application is being updated, not when the option is picked.
                AnalyticsEvents.trackRequestEvents(analytics, getAnalyticsEvent(step, eventName = "aml_source_of_funds"))
                // Stores the option code; a stripped hard-stop item stores null.
                return amlDetails.copy(sourceOfFunds = optionItem.code)
            }
        }

        inner class AmlPurposeOfInvestmentUpdate(private val step: Step2, private val optionItem: ApplicationResourceProvider.OptionItem) :
                (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails {
            override fun invoke(amlDetails: NtbApplication.AmlDetails): NtbApplication.AmlDetails {
                AnalyticsEvents.trackRequestEvents(analytics, getAnalyticsEvent(step, eventName = "aml_purpose_of_investment"))
                // Stores the option code as purposeOfAccount; a stripped hard-stop item stores
                // null.
                return amlDetails.copy(purposeOfAccount = optionItem.code)
            }
        }

        /**
         * isCancelled true means the hard-stop cancel ran, so nothing is saved.
         */
        override operator fun invoke(isCancelled: Boolean): CompletableSource {
            return if (isCancelled) {
                Completable.complete()
            } else {
                // A hard-stop option on these steps is saved without its code, name and hard-stop flag
                val isUnlicensed =
                        optionItem.customAttributes?.hardStop
                                ?.takeIf { isTrue ->
                                    isTrue
                                            && arrayOf<ApplicationStep>(EMPLOYMENT_STATUS,
                                            SECOND_APPLICANT_EMPLOYMENT_STATUS,
                                            WORK_TYPE,
                                            SECOND_APPLICANT_WORK_TYPE,
                                            HOW_TO_ACCUMULATE,
                                            SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                                            HOW_TO_FUND,
                                            SECOND_APPLICANT_HOW_TO_FUND,
                                            WHAT_TO_BE_USED_FOR,
                                            SECOND_APPLICANT_WHAT_TO_BE_USED_FOR).contains(step)
                                }
                // isUnlicensed is non-null only when hardStop is true and the step is one of the
                // ten listed; it is never false. Example: hardStop true on OVERSEAS_TAX_RESIDENT
                // is not in the list, so that item is saved unchanged.
                val item = if (isUnlicensed != null) {
                    optionItem.copy(
                            code = null,
                            displayName = null,
                            customAttributes = optionItem.customAttributes?.copy(hardStop = null))
                } else {
                    optionItem
                }

                when {
                    // Employment status and occupation updates get this helper, the step and the
                    // possibly stripped item.
                    step == SECOND_APPLICANT_EMPLOYMENT_STATUS || step == EMPLOYMENT_STATUS -> {
                        updateEmploymentDetails(step, EmploymentStatusUpdate(this@NtbApplicationHelper, step, item))
                    }
                    step == SECOND_APPLICANT_WORK_TYPE
                            || step == WORK_TYPE -> {
                        updateEmploymentDetails(step, OccupationUpdate(this@NtbApplicationHelper, step, item))
                    }
                    step == SECOND_APPLICANT_HOW_TO_ACCUMULATE
                            || step == HOW_TO_ACCUMULATE -> {
                        // SourceOfWealthUpdate receives this helper as well as the step and item.
                        updateAmlDetails(step, SourceOfWealthUpdate(this@NtbApplicationHelper, step, item))
                    }
                    step == SECOND_APPLICANT_HOW_TO_FUND
                            || step == HOW_TO_FUND -> {
                        updateAmlDetails(step, AmlSourceOfFundsUpdate(step, item))
                    }
                    step == SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
                            || step == WHAT_TO_BE_USED_FOR -> {
                        updateAmlDetails(step, AmlPurposeOfInvestmentUpdate(step, item))
                    }
                    step == OVERSEAS_TAX_RESIDENT
                            || step == SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> {

                        // Only an exact "Yes" display name counts as resident; the code is not
                        // consulted.
                        val isResident = item.displayName == "Yes"
                        val action = if (isResident) "other_tax_yes" else "other_tax_no"

                        AnalyticsEvents.trackRequestEvents(analytics, getAnalyticsEvent(step, action))
                        // isResident is also passed as isCached, so a "Yes" answer stays only in
                        // the local cache, while a "No" answer is written into the applicant as
                        // well.
                        updateCurrentOverseasTaxInfo(step, isResident, OverseasTaxInfoUpdate(isResident))
                    }
                    else -> Completable.error(AppException("step:$step doesn't support saving option"))
                }
            }
        }
    }

    /**
     * Marks the first patch after verification as done.
     */
    private object VerifyPatchStateUpdater : (NtbLocalState) -> NtbLocalState {
        override fun invoke(state: NtbLocalState): NtbLocalState = state.copy(isFirstPatchDone = true)
    }

    /**
     * Keeps the overlay only when it is of the requested type.
     */
    private class OverlayTypeFilter(private val overlayType: OverlayType) : (Option<OverlayDetails>) -> Option<OverlayDetails> {
        /**
         * Keeps an overlay only when its overlayType equals the requested one. Otherwise, or when
         * there is no overlay, the result is None.
         */
        override fun invoke(overlay: Option<OverlayDetails>): Option<OverlayDetails> =
            overlay.get()?.takeIf { it.overlayType == overlayType }?.let { option(it) } ?: None
    }

    /**
     * Applies an applicant update inside the application, choosing either a joint applicant or the
     * primary one.
     */
    private class ApplicationStateUpdater(
            private val step: Step2?,
            val applicantUpdate: (Applicant) -> Applicant)

        : (Pair<NtbApplication, NtbLocalState>) -> Pair<NtbApplication, NtbLocalState> {

        override operator fun invoke(pair: Pair<NtbApplication, NtbLocalState>): Pair<NtbApplication, NtbLocalState> {

            // state is the application and local is the local state.
            val (state, local) = pair

            // A second-applicant step, or a local state marked as second applicant, sends the
            // update to jointApplicants; otherwise the primary applicant is updated. A null step
            // throws at the cast.
            val newState =
                    (step as ApplicationStep)
                            .takeIf { it.isSecondApplicantStep() || local.isSecondApplicant }
                            ?.let {
                                state.copy(jointApplicants =
                                state.jointApplicants
                                        .map {
                                            // Each joint applicant is compared with
                                            // local.getCurrentApplicant(state), and only equal
                                            // entries are updated. If none is equal, the
                                            // application comes back unchanged.
                                            it.takeIf {
                                                local.getCurrentApplicant(state) != it
                                            } ?: applicantUpdate(it)
                                        })
                            } ?: state.copy(primaryApplicant = applicantUpdate(state.primaryApplicant))

            // The local state passes through untouched, for the flag check in
            // updateCurrentApplicant.
            return newState to local
        }
    }
}
