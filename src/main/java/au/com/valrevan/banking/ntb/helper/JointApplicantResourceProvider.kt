/*
 * Specialises the new-to-bank application helper for joint applications by overriding the per-step
 * texts, option lists, joint type, progress tracker and disclaimers. Most results come from string
 * resources and, where they depend on who is applying, from the repository's local state, which is
 * read with getLocalState and mapped inside a Single. Texts, option items and joint type fall back
 * to the NtbApplicationHelper behaviour for steps not handled here, while the progress tracker and
 * disclaimers return None or an empty list instead. The local state's isPrimaryApplicant, isBOS
 * and jointType choose between alternative icons and disclaimers, and setJointType writes
 * jointType back into that state.
 */
package au.com.valrevan.banking.ntb.helper

import accountopening.ApplicationStep.*
import accountopening.StepNavigator
import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Disclaimer
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.DisclaimerLink
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2
import dagger.Lazy
import option.None
import option.Option
import option.option
import io.reactivex.Completable
import io.reactivex.Single
import app.ntb.data.NtbRepository
import app.core.NtbTokenManager
import reactive.subject.BehaviorSubject
import app.time.TimeSource
import app.util.ResourceProvider
import au.com.afg.R as CoreR

/**
 * Every constructor argument goes to NtbApplicationHelper. Only stringProvider is also kept here,
 * and newToBankRepository is reached through the superclass's member.
 */
class JointApplicantResourceProvider(
    private val stringProvider: ResourceProvider,
    newToBankRepository: NtbRepository,
    kronosRepository: TimeSource,
    accountsRepository: AccountRepository,
    ntbSessionManager: NtbTokenManager,
    lazyApplicationNavigator: Lazy<StepNavigator>,
    analytics: AnalyticsTracker,
    applicationIdSubject: BehaviorSubject<String>
) : NtbApplicationHelper(
    stringProvider,
    newToBankRepository,
    kronosRepository,
    accountsRepository,
    ntbSessionManager,
    lazyApplicationNavigator,
    analytics,
    applicationIdSubject
) {

    /**
     * Starts from the superclass's text map and adds extra keys. Some added values are resolved
     * strings, and others are further text_value_ keys. For example, ACCOUNT_TYPE gains the five
     * ineligibility keys plus text_key_tile_1 and text_key_tile_2, which is seven keys in all.
     */
    override fun getTexts(step: Step2): Single<Map<String, String>> {
        @Suppress("ReplaceGetOrSet")
        return super.getTexts(step)
            .map { texts ->
                val others = mutableMapOf(
                    Pair(
                        "text_key_ineligible_source_of_wealth_title",
                        stringProvider.getResourceString(R.string.ntb_error_ineligibility_title_txn)
                    ),
                    Pair(
                        "text_key_ineligible_source_of_wealth_content",
                        stringProvider.getResourceString(R.string.ntb_error_ineligibility_body)
                    ),
                    Pair(
                        "text_key_ineligible_source_of_wealth_help_key",
                        stringProvider.getResourceString(R.string.ntb_error_ineligibility_link_key)
                    ),
                    Pair(
                        "text_key_ineligible_source_of_wealth_help_link",
                        stringProvider.getResourceString(R.string.ntb_error_ineligibility_link)
                    ),
                    Pair(
                        "text_key_ineligible_source_of_wealth_cta",
                        "text_value_ineligible_source_of_wealth_cta_exit"
                    )
                )

                // The first and second applicant identity steps get the same three verification
                // error keys.
                if (step == VERIFY_IDENTITY || step == SECOND_APPLICANT_VERIFY_IDENTITY) {
                    others.put("text_key_ev_first_failed_error", "text_value_ev_first_failed_ntb")
                    others.put("text_key_ev_second_failed_error", "text_value_ev_second_failed_ntb")
                    others.put("text_key_ev_verify_another_way", "text_value_ev_verify_another_way_ntb")
                } else if (step == ACCOUNT_TYPE) {
                    others.put("text_key_tile_1", stringProvider.getResourceString(R.string.ntb_account_type_single_option))
                    others.put("text_key_tile_2", stringProvider.getResourceString(R.string.ntb_account_type_joint_option))
                }

                // When two maps are added with +, entries on the right win for duplicate keys, so
                // these values replace any the superclass gave for the same key.
                texts + others
            }
    }

    /**
     * The primary and second applicant versions of employment status and work type share one
     * option list each. All other steps defer to super.
     */
    override fun getOptionItems(step: Step2): Single<List<ApplicationResourceProvider.OptionItem>> {
        return when (step) {
            SECOND_APPLICANT_EMPLOYMENT_STATUS,
            EMPLOYMENT_STATUS
            -> getEmploymentStatusOptions()
            SECOND_APPLICANT_WORK_TYPE,
            WORK_TYPE
            -> getOccupationOptions()
            else -> super.getOptionItems(step)
        }
    }

    /**
     * Only ARE_THEY_MAC_CUSTOMER is handled here. isPartner true stores JOINT_EXISTING_MAC and
     * false stores JOINT_NEW. On this path ntbSelectMacPartnerSelection is not used.
     */
    override fun setJointType(step: Step2, isPartner: Boolean, ntbSelectMacPartnerSelection: JointApplicantDetails?): Completable {
        if (step == ARE_THEY_MAC_CUSTOMER) {
            val jointType = if (isPartner) NtbLocalState.JointType.JOINT_EXISTING_MAC else NtbLocalState.JointType.JOINT_NEW
            // Whatever modifyLocalState emits is dropped. The Completable only reports that the
            // write finished, and an error from it still propagates.
            return newToBankRepository.modifyLocalState { it.copy(jointType = jointType) }
                .flatMapCompletable { Completable.complete() }
        }
        return super.setJointType(step, isPartner, ntbSelectMacPartnerSelection)
    }

    /**
     * Maps each step to a position out of five and an icon. When isPrimaryApplicant is true, every
     * second-applicant step sits at 5 with the address book icon. Otherwise those steps reuse the
     * primary flow's 1 to 4 numbering. For example, SECOND_APPLICANT_VERIFY_IDENTITY gives 5 of 5
     * for a primary applicant and 3 of 5 otherwise.
     */
    override fun getProgressTracker(step: Step2): Single<Option<ApplicationResourceProvider.ProgressTracker>> {
        return newToBankRepository.getLocalState().map { localState ->
            val totalSteps = 5

            val (currentStep, icon) = when (step) {
                CREATE_LOGIN -> Pair(1, CoreR.drawable.ic_one_ui_lock_32)

                ENTER_PERSONAL_DETAILS -> Pair(2, CoreR.drawable.ic_one_ui_profile_32)

                VERIFY_IDENTITY -> Pair(3, CoreR.drawable.ic_one_ui_security_24)

                ENTER_TFN,
                EMPLOYMENT_STATUS,
                WORK_TYPE,
                HOW_TO_FUND,
                HOW_TO_ACCUMULATE,
                WHAT_TO_BE_USED_FOR,
                OVERSEAS_TAX_RESIDENT,
                OVERSEAS_TAX_RESIDENT_COUNTRIES,
                OVERSEAS_TAX_RESIDENT_TIN,
                -> Pair(4, CoreR.drawable.ic_one_ui_legal_24)

                ACCOUNT_TYPE,
                ARE_THEY_MAC_CUSTOMER,
                DOES_MAC_CUSTOMER_HAS_SAME_JOINT_ACCOUNT,
                SELECT_JOINT_ACCOUNT_HOLDER,
                LOOK_CUSTOMER_UP,
                HOW_TO_COMPLETE_SECOND_APPLICANT,
                -> Pair(5, CoreR.drawable.ic_one_ui_address_book_32)

                SECOND_APPLICANT_CREATE_LOGIN -> if (localState.isPrimaryApplicant) Pair(5, CoreR.drawable.ic_one_ui_address_book_32) else Pair(1, CoreR.drawable.ic_one_ui_lock_32)

                SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> if (localState.isPrimaryApplicant) Pair(5, CoreR.drawable.ic_one_ui_address_book_32) else Pair(2, CoreR.drawable.ic_one_ui_profile_32)

                SECOND_APPLICANT_VERIFY_IDENTITY -> if (localState.isPrimaryApplicant) Pair(5, CoreR.drawable.ic_one_ui_address_book_32) else Pair(3, CoreR.drawable.ic_one_ui_security_24)

                SECOND_APPLICANT_REFRESH_APPLICATION,
                SECOND_APPLICANT_EMPLOYMENT_STATUS,
                SECOND_APPLICANT_WORK_TYPE,
                SECOND_APPLICANT_HOW_TO_FUND,
                SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                SECOND_APPLICANT_WHAT_TO_BE_USED_FOR,
                SECOND_APPLICANT_ENTER_TFN,
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT,
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES,
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN,
                -> if (localState.isPrimaryApplicant) Pair(5, CoreR.drawable.ic_one_ui_address_book_32) else Pair(4, CoreR.drawable.ic_one_ui_legal_24)

                // OPEN_ACCOUNT is step 5 in both cases, and only the icon differs: a non-primary
                // applicant gets the send icon.
                OPEN_ACCOUNT,
                -> if (localState.isPrimaryApplicant) Pair(5, CoreR.drawable.ic_one_ui_address_book_32) else Pair(5, CoreR.drawable.ic_one_ui_send_32)

                else -> Pair(0, CoreR.drawable.ic_one_ui_legal_24)
            }
            // A current step of 0 means no progress tracker is shown for this step.
            if (currentStep == 0) {
                None
            } else {
                // Wraps the tracker as a present Option, the counterpart of None above, using the
                // fixed total of 5 together with the chosen step and icon.
                ApplicationResourceProvider.ProgressTracker(totalSteps, currentStep, icon).option()
            }
        }
    }

    /**
     * Builds every candidate disclaimer first, resolving all the strings again on each call, and
     * then picks by step once the local state arrives. Every linked disclaimer here reuses the
     * same five keyword and link pairs.
     */
    override fun getDisclaimers(step: Step2): Single<List<ApplicationResourceProvider.Disclaimer>> {
        // bindDisclaimer hands each pair's link and keyWords to UrlClickSpan, so keyWords marks
        // the text to make clickable and link is the URL it opens.
        val ntbTnCLinks = listOf(
            DisclaimerLink(
                keyWords = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_1_text),
                link = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_1_link)
            ),
            DisclaimerLink(
                keyWords = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_2_text),
                link = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_2_link)
            ),
            DisclaimerLink(
                keyWords = stringProvider.getResourceString(R.string.privacy_policy),
                link = stringProvider.getResourceString(R.string.privacy_policy_link)
            ),
            DisclaimerLink(
                keyWords = stringProvider.getResourceString(R.string.personal_details_tnc_key_privacy_statement),
                link = stringProvider.getResourceString(R.string.privacy_statement_link)
            ),
            DisclaimerLink(
                keyWords = stringProvider.getResourceString(R.string.personal_details_tnc_key_id_verification),
                link = stringProvider.getResourceString(R.string.id_verification_term_link)
            )
        )

        val personalDetailsStepDescription = Disclaimer(
            stringProvider.getResourceString(R.string.personal_details_tnc),
            ntbTnCLinks
        )

        val defaultDisclaimer = Disclaimer(
            content = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_default),
            disclaimerLinks = ntbTnCLinks
        )
        val primaryInviteDisclaimer = Disclaimer(
            content = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_primary_invite_new_or_existing),
            disclaimerLinks = ntbTnCLinks
        )

        val primaryCompleteTogetherDisclaimer = Disclaimer(
            content = stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_complete_together),
            disclaimerLinks = ntbTnCLinks
        )

        val bosDisclaimer = Disclaimer(
            stringProvider.getResourceString(R.string.bos_open_account_terms_and_conditions_invite_new),
            ntbTnCLinks
        )

        // Only OPEN_ACCOUNT actually reads the local state, but every branch waits for
        // getLocalState to emit. An error from it therefore fails the result for every step.
        return newToBankRepository.getLocalState().map { localState ->
            when (step) {
                ACCOUNT_TYPE -> listOf(defaultDisclaimer)

                // The warning has no links and carries its own tag. The primary invite
                // disclaimer is listed first, ahead of it.
                LOOK_CUSTOMER_UP,
                HOW_TO_COMPLETE_SECOND_APPLICANT
                -> listOf(
                    primaryInviteDisclaimer,
                    Disclaimer(
                        content = stringProvider.getResourceString(R.string.ntb_complete_together_warning),
                        disclaimerLinks = emptyList(), tag = "complete-together"
                    )
                )

                // isBOS is checked first, so a BOS application gets bosDisclaimer even when the
                // complete-together conditions also hold. The complete-together text needs both
                // isPrimaryApplicant and JOINT_NEW_COMPLETE_TOGETHER, and any other case gets the
                // default disclaimer.
                OPEN_ACCOUNT -> if (localState.isBOS) {
                    listOf(bosDisclaimer)
                } else if (localState.isPrimaryApplicant && localState.jointType == NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER) {
                    listOf(primaryCompleteTogetherDisclaimer)
                } else {
                    listOf(defaultDisclaimer)
                }

                // This disclaimer is positional and has no tag of its own, like the other shared
                // disclaimers.
                ENTER_PERSONAL_DETAILS -> listOf(personalDetailsStepDescription)

                else -> emptyList()
            }
        }
    }
}
