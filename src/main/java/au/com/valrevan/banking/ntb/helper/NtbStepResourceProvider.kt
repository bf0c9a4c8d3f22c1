/*
 * Supplies per-step screen content for an account-opening flow: text maps, option lists,
 * progress-tracker positions, disclaimers and the current applicant, with one method that records
 * the joint-account type. Each override reads the local application state from newToBankRepository
 * and picks values by step and by flags such as isBOS, isPrimaryApplicant, isSecondApplicant and
 * amlFlag. Steps an override does not handle fall through to the NtbApplicationHelper
 * implementation. setJointType is the only method here that writes local state; the jointType and
 * hasJointAccount it stores are later read by getDisclaimers and by the base class.
 */
package au.com.valrevan.banking.ntb.helper

import accounts.AccountRepository
import app.account.UserAccountManager
import analytics.AnalyticsTracker
import accountopening.StepNavigator
import accountopening.ApplicationStep
import accountopening.isSecondApplicantStep
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Disclaimer
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.DisclaimerLink
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ProgressTracker
import au.com.valrevan.repository.bos.model.ListName
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import dagger.Lazy
import app.common.AppException
import flow.Step2
import extensions.booleanToString
import io.reactivex.Completable
import io.reactivex.Single
import app.ntb.data.NtbRepository
import offset2.OffsetService
import option.None
import option.Option
import option.option
import reactive.subject.BehaviorSubject
import app.reactive.toSingle
import app.reactive.zipToPairs
import app.util.ResourceProvider
import app.core.NtbTokenManager
import app.time.TimeSource
import app.analytics5.AnalyticsEvents

/**
 * Most dependencies go straight to the base constructor, which takes analytics after
 * lazyStepNavigator, the reverse of the order here; only stringProvider, offsetService and
 * userAccountManager are kept as fields of this class.
 */
internal class NtbStepResourceProvider(
    private val stringProvider: ResourceProvider,
    repository: NtbRepository,
    kronosRepository: TimeSource,
    accountRepository: AccountRepository,
    ntbSessionManager: NtbTokenManager,
    analytics: AnalyticsTracker,
    private val offsetService: OffsetService,
    private val userAccountManager: UserAccountManager,
    lazyStepNavigator: Lazy<StepNavigator>,
    applicationIdSubject: BehaviorSubject<String>
) : NtbApplicationHelper(
    stringProvider,
    repository,
    kronosRepository,
    accountRepository,
    ntbSessionManager,
    lazyStepNavigator,
    analytics,
    applicationIdSubject
) {

    /**
     * Builds the result in layers on top of super's map: existing-customer flags, then the
     * ineligibility texts, then step-specific entries. Because Map + replaces existing keys, a
     * later layer wins whenever two layers use the same key.
     */
    override fun getTexts(step: Step2): Single<Map<String, String>> {
        return newToBankRepository.getLocalState().zipToPairs(newToBankRepository.getUserReadiness())
            .flatMap { (localState, userReadiness) ->
                super.getTexts(step).map {
                    // A step that is not an ApplicationStep counts as false here, so its "_step"
                    // flag is true.booleanToString(). A step for which isSecondApplicantStep()
                    // returns true gets false.booleanToString(), since the flag is negated below.
                    val isExistingCustomer = (step as? ApplicationStep)?.isSecondApplicantStep() ?: false
                    (it + mapOf(
                        "text_key_is_existing_customer" to true.booleanToString(),
                        "text_key_is_existing_customer_step" to (!isExistingCustomer).booleanToString()
                    ) + if (localState.isBOS) {
                        // BOS applications get their own title, help label and help link, while
                        // the body and CTA values match the non-BOS branch.
                        mapOf(
                            "text_key_ineligible_source_of_wealth_title" to
                                    stringProvider.getResourceString(R.string.ntb_error_ineligibility_title_bos),
                            "text_key_ineligible_source_of_wealth_content" to
                                    stringProvider.getResourceString(R.string.ntb_error_ineligibility_body),
                            "text_key_ineligible_source_of_wealth_help_key" to
                                    stringProvider.getResourceString(R.string.bos_click_here),
                            "text_key_ineligible_source_of_wealth_help_link" to
                                    stringProvider.getResourceString(R.string.bos_eligibility_check_fail_help_link),
                            "text_key_ineligible_source_of_wealth_cta" to
                                    "text_value_ineligible_source_of_wealth_cta_goto_dashboard"
                        )
                    } else {
                        // Non-BOS applications use the transaction-account title and the generic
                        // ineligibility link pair.
                        mapOf(
                            "text_key_ineligible_source_of_wealth_title" to
                                    stringProvider.getResourceString(R.string.ntb_error_ineligibility_title_txn),
                            "text_key_ineligible_source_of_wealth_content" to
                                    stringProvider.getResourceString(R.string.ntb_error_ineligibility_body),
                            "text_key_ineligible_source_of_wealth_help_key" to
                                    stringProvider.getResourceString(R.string.ntb_error_ineligibility_link_key),
                            "text_key_ineligible_source_of_wealth_help_link" to
                                    stringProvider.getResourceString(R.string.ntb_error_ineligibility_link),
                            "text_key_ineligible_source_of_wealth_cta" to
                                    "text_value_ineligible_source_of_wealth_cta_goto_dashboard"
                        )
                    }).let { newMap ->
                        when (step) {
                            // The branch order matters because the first condition is a narrower
                            // case of isBOS. A BOS second applicant with amlFlag true and
                            // occupation provided gets the submit button. Every other BOS
                            // applicant gets the open-account button. A non-BOS primary applicant
                            // gets only a button name, with no disclaimer key. Any other applicant
                            // gets the map unchanged.
                            ApplicationStep.PRODUCT_OFFER -> {
                                // amlFlag is compared with == true, so a null flag behaves like
                                // false and falls through to the plain isBOS branch.
                                if (localState.isBOS && localState.isSecondApplicant &&
                                    userReadiness.amlFlag == true && userReadiness.occupationProvided
                                ) {
                                    // The ID disclaimer is hidden and the primary button submits
                                    // the application instead of opening an account.
                                    newMap + mapOf(
                                        "text_key_product_offer_show_id_disclaimer" to false.booleanToString(),
                                        "text_key_product_offer_primary_button_name" to
                                                stringProvider.getResourceString(R.string.button_submit_application)
                                    )
                                } else if (localState.isBOS) {
                                    newMap + mapOf(
                                        "text_key_product_offer_show_id_disclaimer" to false.booleanToString(),
                                        "text_key_product_offer_primary_button_name" to
                                                stringProvider.getResourceString(R.string.button_open_an_account)
                                    )
                                } else if (localState.isPrimaryApplicant) {
                                    // The id-disclaimer key is not set in this branch, so whatever
                                    // value super supplied for it is kept.
                                    newMap + ("text_key_product_offer_primary_button_name" to
                                            stringProvider.getResourceString(R.string.button_open_an_account))
                                } else {
                                    newMap
                                }
                            }
                            // Only the verify-another-way text depends on isBOS; both failure
                            // messages always use the existing-MAC values.
                            ApplicationStep.VERIFY_IDENTITY -> {
                                newMap + mapOf(
                                    "text_key_show_verify_another_way_button" to true.booleanToString(),
                                    "text_key_ev_verify_another_way" to
                                            if (localState.isBOS) "text_value_ev_verify_another_way_bos"
                                            else "text_value_ev_verify_another_way_ntb",
                                    "text_key_ev_first_failed_error" to "text_value_ev_first_failed_existing_mac",
                                    "text_key_ev_second_failed_error" to "text_value_ev_second_failed_existing_mac"
                                )
                            }
                            // The second applicant always gets the NTB wording and NTB failure
                            // messages, whatever the BOS flag says.
                            ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY -> {
                                newMap + mapOf(
                                    "text_key_show_verify_another_way_button" to true.booleanToString(),
                                    "text_key_ev_verify_another_way" to "text_value_ev_verify_another_way_ntb",
                                    "text_key_ev_first_failed_error" to "text_value_ev_first_failed_ntb",
                                    "text_key_ev_second_failed_error" to "text_value_ev_second_failed_ntb"
                                )
                            }
                            ApplicationStep.SECOND_APPLICANT_ENTER_TFN -> {
                                // Hides the back button on the second applicant's TFN step.
                                newMap + ("text_key_show_back_button" to false.booleanToString())
                            }
                            // Overrides the two tile labels for the single and joint account
                            // choices.
                            ApplicationStep.ACCOUNT_TYPE -> {
                                newMap + mapOf(
                                    "text_key_tile_1" to stringProvider.getResourceString(
                                        R.string.txn_account_type_single_option
                                    ),
                                    "text_key_tile_2" to stringProvider.getResourceString(
                                        R.string.txn_account_type_joint_option
                                    )
                                )
                            }
                            ApplicationStep.OPEN_ACCOUNT -> {
                                // Only this exact product id gets the BOS image; a null productId
                                // never matches and leaves the map unchanged.
                                if (localState.productId == "BS001MBLBSA001") {
                                    newMap + ("text_key_open_account_image" to "text_value_open_account_image_bos")
                                } else {
                                    newMap
                                }
                            }
                            else -> newMap
                        }
                    }
                }
            }
    }

    /**
     * Reads the BOS flag once, then chooses the option source: reference data for BOS, or the
     * helper's built-in lists otherwise.
     */
    override fun getOptionItems(step: Step2): Single<List<OptionItem>> {
        val bosFlag = newToBankRepository.getLocalState().map { it.isBOS }
        return bosFlag.flatMap { isBosApplication ->
            when (step) {
                // The first- and second-applicant versions of each question share one branch.
                ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS,
                ApplicationStep.EMPLOYMENT_STATUS -> {
                    if (isBosApplication) {
                        // BOS employment statuses come from the reference list named by
                        // ListName.EMPLOYMENT_STATUS.
                        getReferenceData(ListName.EMPLOYMENT_STATUS.value)
                    } else {
                        getEmploymentStatusOptions()
                    }
                }
                ApplicationStep.SECOND_APPLICANT_WORK_TYPE,
                ApplicationStep.WORK_TYPE -> {
                    if (isBosApplication) {
                        // For BOS, occupations are requested together with the employment status
                        // already saved for this step's applicant. A null status is passed on as
                        // null rather than as a one-element list.
                        getEmploymentDetails(step)
                            .flatMap { employmentDetails ->
                                getReferenceData(
                                    ListName.OCCUPATION.value,
                                    employmentDetails.employmentStatus?.let { listOf(it) }
                                )
                            }
                    } else {
                        // Non-BOS applications use the helper's own occupation options and do not
                        // read the saved employment status.
                        getOccupationOptions()
                    }
                }
                else -> super.getOptionItems(step)
            }
        }
    }

    /**
     * Only ARE_THEY_MAC_CUSTOMER is handled here, and jointApplicant is ignored on that path.
     * Every other step is delegated to super.
     */
    override fun setJointType(step: Step2, isExistingMac: Boolean, jointApplicant: JointApplicantDetails?): Completable {
        // isExistingMac picks between JOINT_EXISTING_MAC and JOINT_NEW.
        if (step == ApplicationStep.ARE_THEY_MAC_CUSTOMER) {
            val jointType = if (isExistingMac) {
                NtbLocalState.JointType.JOINT_EXISTING_MAC
            } else {
                NtbLocalState.JointType.JOINT_NEW
            }
            // Reads the local state, requires a productId, asks offsetService for joint account
            // holders of that product, and stores jointType together with whether that list was
            // non-empty. A missing productId throws AppException inside flatMap, so the
            // Completable fails and local state is not modified.
            return newToBankRepository.getLocalState().flatMap { localState ->
                val productId = localState.productId
                    ?: throw AppException("Application productId cannot be null")
                // The first argument is passed as null; only the productId narrows the lookup.
                offsetService.getJointAccountHoldersV2(null, productId)
                    .doOnError {
                        // doOnError only records an analytics event. The error still propagates,
                        // so modifyLocalState never runs when the lookup fails.
                        AnalyticsEvents.trackRequestEvents(analytics, getAnalyticsEvent(step, "error_account_holder"))
                    }
                    .map { it.isNotEmpty() }
            }.flatMap { hasJointAccount ->
                newToBankRepository.modifyLocalState { localState ->
                    localState.copy(jointType = jointType, hasJointAccount = hasJointAccount)
                }
            }.flatMapCompletable { Completable.complete() }
        }
        return super.setJointType(step, isExistingMac, jointApplicant)
    }

    /**
     * Maps the step to a position out of totalSteps, and steps with no position yield None.
     */
    override fun getProgressTracker(step: Step2): Single<Option<ProgressTracker>> {

        // totalSteps is 2 extra when amlFlag is not true, plus a base of 2, plus 1 for a primary
        // applicant. For example, amlFlag true with a primary applicant gives 0+2+1 = 3, and
        // amlFlag null with a non-primary applicant gives 2+2+0 = 4.
        return newToBankRepository.getLocalState().map { localState ->
            val totalSteps = (if (localState.amlFlag == true) 0 else 2) +
                    2 +
                    (if (localState.isPrimaryApplicant) 1 else 0)

            // Each branch pairs a 1-based position with the icon shown for it.
            val (currentStep, progressIcon) =
                when {
                    step == ApplicationStep.ENTER_PERSONAL_DETAILS -> 1 to au.com.afg.R.drawable.ic_one_ui_profile_32
                    step == ApplicationStep.VERIFY_IDENTITY -> 2 to au.com.afg.R.drawable.ic_one_ui_security_24
                    // The tax and employment questions share one position: 1 when amlFlag is true
                    // (the same as personal details), otherwise 3.
                    step == ApplicationStep.ENTER_TFN ||
                            step == ApplicationStep.EMPLOYMENT_STATUS ||
                            step == ApplicationStep.WORK_TYPE ||
                            step == ApplicationStep.HOW_TO_FUND ||
                            step == ApplicationStep.HOW_TO_ACCUMULATE ||
                            step == ApplicationStep.WHAT_TO_BE_USED_FOR ||
                            step == ApplicationStep.OVERSEAS_TAX_RESIDENT ||
                            step == ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES ||
                            step == ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN ->
                        (if (localState.amlFlag == true) 0 else 2) + 1 to au.com.afg.R.drawable.ic_one_ui_legal_24
                    // Address selection sits after the tax block plus 1 for a primary applicant.
                    // An amlFlag-true primary applicant gets 0+1+1 = 2, and a non-AML primary
                    // applicant gets 2+1+1 = 4.
                    step == ApplicationStep.SELECT_ADDRESS ->
                        (if (localState.amlFlag == true) 0 else 2) + 1 + (if (localState.isPrimaryApplicant) 1 else 0) to
                                au.com.afg.R.drawable.ic_one_ui_cards_24
                    // Every joint-account and second-applicant step is placed at the last
                    // position, totalSteps.
                    step == ApplicationStep.ACCOUNT_TYPE ||
                            step == ApplicationStep.ARE_THEY_MAC_CUSTOMER ||
                            step == ApplicationStep.DOES_MAC_CUSTOMER_HAS_SAME_JOINT_ACCOUNT ||
                            step == ApplicationStep.SELECT_JOINT_ACCOUNT_HOLDER ||
                            step == ApplicationStep.LOOK_CUSTOMER_UP ||
                            step == ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT ||
                            step == ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN ||
                            step == ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS ||
                            step == ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY ||
                            step == ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION ||
                            step == ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS ||
                            step == ApplicationStep.SECOND_APPLICANT_WORK_TYPE ||
                            step == ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND ||
                            step == ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE ||
                            step == ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR ||
                            step == ApplicationStep.SECOND_APPLICANT_ENTER_TFN ||
                            step == ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT ||
                            step == ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES ||
                            step == ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN ->
                        totalSteps to au.com.afg.R.drawable.ic_one_ui_address_book_32
                    // OPEN_ACCOUNT also takes the last position but shows a different icon.
                    step == ApplicationStep.OPEN_ACCOUNT -> totalSteps to au.com.afg.R.drawable.ic_one_ui_send_32
                    else -> 0 to au.com.afg.R.drawable.ic_one_ui_legal_24
                }

            // Steps without a position in the tracker show no progress
            if (currentStep == 0) None else
                option(ProgressTracker(totalSteps, currentStep, progressIcon))
        }
    }

    /**
     * Every Disclaimer is built on each call whatever the step, and all of them share the same six
     * links. The step and local state then choose which ones to return.
     */
    override fun getDisclaimers(step: Step2): Single<List<Disclaimer>> {
        // The links are kept in a fixed order. privacy_statement_link appears twice, under the
        // privacy statement label and under the personal-details privacy label.
        val disclaimerLinks = listOf(
            DisclaimerLink(
                stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_1_text),
                stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_1_link)
            ),
            DisclaimerLink(
                stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_2_text),
                stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_2_link)
            ),
            DisclaimerLink(
                stringProvider.getResourceString(R.string.privacy_policy),
                stringProvider.getResourceString(R.string.privacy_policy_link)
            ),
            DisclaimerLink(
                stringProvider.getResourceString(R.string.privacy_statement),
                stringProvider.getResourceString(R.string.privacy_statement_link)
            ),
            DisclaimerLink(
                stringProvider.getResourceString(R.string.personal_details_tnc_key_privacy_statement),
                stringProvider.getResourceString(R.string.privacy_statement_link)
            ),
            DisclaimerLink(
                stringProvider.getResourceString(R.string.personal_details_tnc_key_id_verification),
                stringProvider.getResourceString(R.string.id_verification_term_link)
            )
        )
        val enterPersonalDetailsDisclaimer =
            Disclaimer(
                stringProvider.getResourceString(R.string.personal_details_tnc),
                disclaimerLinks
            )
        val txnDisclaimer =
            Disclaimer(
                stringProvider.getResourceString(R.string.txn_open_account_terms_default),
                disclaimerLinks
            )
        val txnMidFlowDisclaimer =
            Disclaimer(
                stringProvider.getResourceString(R.string.txn_open_account_terms_invite_new_or_existing),
                disclaimerLinks
            )
        val completeTogetherTxnDisclaimer =
            Disclaimer(
                stringProvider.getResourceString(R.string.txn_open_account_terms_complete_together),
                disclaimerLinks
            )
        val bosCompleteTogetherDisclaimer =
            Disclaimer(
                stringProvider.getResourceString(R.string.bos_open_account_terms_and_conditions_existing_secondary),
                disclaimerLinks
            )
        val ntbDisclaimer =
            Disclaimer(
                stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_existing),
                disclaimerLinks
            )
        return newToBankRepository.getLocalState().map { localState ->
            when (step) {
                ApplicationStep.ENTER_PERSONAL_DETAILS ->
                    listOf(
                        enterPersonalDetailsDisclaimer
                    )
                // Uses the same condition as the submit-button case in getTexts, except that
                // occupationProvided comes from local state and is compared with == true, so null
                // counts as not provided.
                ApplicationStep.PRODUCT_OFFER -> {
                    if (localState.isBOS && localState.isSecondApplicant &&
                        localState.amlFlag == true && localState.occupationProvided == true
                    ) {
                        listOf(bosCompleteTogetherDisclaimer)
                    } else {
                        listOf()
                    }
                }
                // The account-type choice shows the default transaction-account terms.
                ApplicationStep.ACCOUNT_TYPE ->
                    listOf(txnDisclaimer)
                // The three joint-applicant lookup steps show the mid-flow terms plus a linkless
                // warning, which carries the extra argument "complete-together".
                ApplicationStep.LOOK_CUSTOMER_UP,
                ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT,
                ApplicationStep.SELECT_JOINT_ACCOUNT_HOLDER ->
                    listOf(
                        txnMidFlowDisclaimer,
                        Disclaimer(
                            stringProvider.getResourceString(R.string.ntb_complete_together_warning),
                            listOf(),
                            "complete-together"
                        )
                    )
                // The first matching branch wins. For example, a primary applicant with
                // JOINT_NEW_COMPLETE_TOGETHER gets the complete-together terms even if
                // isOneClickTxn is also true.
                ApplicationStep.OPEN_ACCOUNT ->
                    when {
                        localState.isPrimaryApplicant &&
                                localState.jointType == NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER ->
                            listOf(completeTogetherTxnDisclaimer)
                        (localState.isSecondApplicant && localState.isBOS) ->
                            listOf(bosCompleteTogetherDisclaimer)
                        // A one-click transaction flow that matches neither joint case gets the
                        // default transaction terms; anything else gets the NTB terms.
                        localState.isOneClickTxn ->
                            listOf(txnDisclaimer)
                        else ->
                            listOf(ntbDisclaimer)
                    }
                else -> listOf()
            }
        }
    }

    /**
     * A BOS applicant who is not the primary is matched to a joint applicant by the MAC of the
     * default account. Any other applicant is resolved by super.
     */
    override fun getCurrentApplicant(step: Step2): Single<NtbApplication.Applicant> {
        return getApplicationAndLocalState(step).flatMap { (application, localState) ->
            if (localState.isBOS && !localState.isPrimaryApplicant) {
                val mac =
                    userAccountManager.getDefaultAccount().mac
                // If no joint applicant has that MAC, the AppException thrown inside flatMap
                // becomes an error of the returned Single. The message includes the step and the
                // whole application.
                val applicant = application.getJointApplicant(
                    mac
                ) ?: throw AppException(
                    "No second applicant with mac(${userAccountManager.getDefaultAccount().mac}) " +
                            "found for step:$step in application($application)"
                )
                // Wraps the joint applicant that was found so this branch returns a Single like
                // the super call.
                applicant.toSingle()
            } else {
                super.getCurrentApplicant(step)
            }
        }
    }
}
