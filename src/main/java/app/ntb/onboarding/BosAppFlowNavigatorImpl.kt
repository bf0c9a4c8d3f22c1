/*
 * Drives the step-by-step account-opening flow for a business application. It decides which
 * ApplicationStep screen comes next, which one to go back to, and where a resumed application
 * should pick up. A tree of flow sequences and conditional branches is evaluated against two
 * mutable snapshots, the fetched NtbApplication and the NtbLocalState, which are refreshed from
 * NtbRepository before decisions are made. Visited steps live in a deque used as a stack: moving
 * forward pushes onto it, going back pops it, and jumping to an already visited step rewinds it.
 * Public calls return Rx Singles, map failures to NOT_FOUND and republish their result to
 * observeSteps subscribers, while saveInstanceState and restoreInstanceState carry the stack
 * across recreation.
 */
package app.ntb.onboarding

import accountopening.ApplicationStep
import accountopening.ApplicationStep.*
import accountopening.StepNavigator
import accountopening.asFlow
import analytics.AnalyticsTracker
import android.os.Bundle
import app.common.AppException
import app.common.nullIfBlank
import app.core.NtbTokenManager
import app.ntb.data.NtbRepository
import app.reactive.toSingle
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.ntb.model.EntityDetails
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbLocalState.JointType
import au.com.valrevan.repository.ntb.model.toLocalJointType
import flow.ConditionalFlow
import flow.ConditionalFlow.FlowCondition
import flow.ConditionalFlow.FlowCondition.AllConditions
import flow.ConditionalFlow.FlowCondition.Else
import flow.ConditionalFlow.FlowCondition.NotCondition
import flow.FlowConditionDelegate
import flow.FlowSequence
import flow.SingleStep
import flow.StepWrapper
import flow.conditionalFlow
import flow.emptySequence
import flow.nextStep
import flow.nextStepWrapper
import flow.sequenceOf
import flow.stepWrapper
import flow.stepsOf
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayDeque
import log.logError

/**
 * StepNavigator implementation whose public methods all read and write the same flowStack,
 * application and ntbLocalState fields. The resumedApplication passed in decides whether the first
 * history request rebuilds a resumed path.
 */
class BosAppFlowNavigatorImpl(
    private val ioScheduler: Scheduler,
    private val applicationIdSubject: BehaviorSubject<String>,
    private val resumedApplication: NtbApplication?,
    private val newToBankRepository: NtbRepository,
    private val ntbSessionManager: NtbTokenManager,
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val analytics: AnalyticsTracker
) : StepNavigator {

    /**
     * Detached copy of the resumed or fetched application
     */
    private var application: NtbApplication? = resumedApplication?.copy()

    /**
     * Latest local state of the applicants
     */
    private var ntbLocalState: NtbLocalState? = null

    /**
     * Returns the most recent local state stored by fetchLocalState or cacheLocalState; it is null
     * until the first repository read succeeds.
     */
    internal fun getLocalState() = ntbLocalState

    /**
     * Occupation list consulted by the work-type conditions and by isOccupationProvided. It stays
     * empty until fetchOccupationTypes succeeds, and a failed fetch keeps the previous value.
     */
    private var occupationTypes = listOf<String>()

    /**
     * Every list returned by getStepsAfter, getNextStep and getStepHistory is pushed here; as a
     * PublishSubject it only reaches observers already subscribed when the value is emitted.
     */
    private val stepsSubject = PublishSubject.create<List<ApplicationStep>>()

    /**
     * Each condition is a lambda that reads the fields when it is evaluated, so it sees whatever
     * application and ntbLocalState hold while the flow tree is walked. This one throws if the
     * local state has not been loaded yet.
     */
    private val existingCustomerJointType: FlowCondition by FlowConditionDelegate {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition existingCustomerJointType")
        localState.jointType == JointType.JOINT_EXISTING_MAC
    }

    /**
     * True while the local state marks the device user as the second applicant, which switches
     * mainFlow to the second-applicant submission branch and skips PRODUCT_OFFER in businessFlow.
     */
    private val isSecondApplicant: FlowCondition by FlowConditionDelegate {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition isSecondApplicant")
        localState.isSecondApplicant
    }

    /**
     * The applicant being entered completes on the same device, which lets secondApplicantFlow go
     * straight to the login steps without PRODUCT_OFFER.
     */
    private val applyOnSameDeviceJointType: FlowCondition by FlowConditionDelegate {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition applyOnSameDeviceJointType")
        localState.jointType == JointType.JOINT_NEW_COMPLETE_TOGETHER
    }

    /**
     * Only applies past the primary applicant (index above 0). It is true when the server-side
     * preselection is "skip_invite" or the local joint type is complete-together; either source is
     * enough.
     */
    private val isPreSelectedCompleteTogether: FlowCondition by FlowConditionDelegate {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition isPreSelectedInviteNew")
        localState.currentApplicantIndex > 0
                && (application?.preselectedJointType == "skip_invite"
                || localState.jointType == JointType.JOINT_NEW_COMPLETE_TOGETHER)
    }

    /**
     * Same shape as the complete-together check but for "invite_new" or JOINT_NEW_INVITE. It is
     * listed before the complete-together branch in jointApplicantFlow.
     */
    private val isPreSelectedInviteNew: FlowCondition by FlowConditionDelegate {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition isPreSelectedInviteNew")
        localState.currentApplicantIndex > 0
                && (application?.preselectedJointType == "invite_new"
                || localState.jointType == JointType.JOINT_NEW_INVITE)
    }

    /**
     * Unlike isPreSelectedCompleteTogether it has no applicant-index guard. It is used after
     * HOW_TO_COMPLETE_SECOND_APPLICANT to decide whether the second applicant's own steps follow.
     */
    private val isSelectedCompleteTogether: FlowCondition by FlowConditionDelegate {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition isPreSelectedInviteNew")
        application?.preselectedJointType == "skip_invite"
                || localState.jointType == JointType.JOINT_NEW_COMPLETE_TOGETHER
    }

    /**
     * The user is the second applicant and did not join as an existing MAC customer. At the end of
     * the second-applicant submission this chooses CREATE_PIN over APPLICATION_SUCCESS.
     */
    private val isSecondApplicantNotExistingCustomer: FlowCondition =
        AllConditions(isSecondApplicant, NotCondition(existingCustomerJointType))

    /**
     * True once the applicant selected by currentApplicantIndex already has a MACID identifier, so
     * login and identity steps are not repeated. It yields false instead of throwing when either
     * snapshot is missing.
     */
    private val secondApplicantMacIdCreated: FlowCondition by FlowConditionDelegate {
        application?.let {
            val currentApplicant = ntbLocalState?.getCurrentApplicant(it)
            currentApplicant != null
                    && currentApplicant.applicantIdType == "MACID"
                    && currentApplicant.applicantId != null
        } ?: false
    }

    /**
     * Asks the primary applicant whether an occupation is still required given occupationTypes, so
     * the answer depends on fetchOccupationTypes having run.
     */
    private val primaryNeedsToProvideWorkType: FlowCondition by FlowConditionDelegate {
        val currentApplication = application
            ?: throw IllegalStateException("application needed to check condition primaryNeedsToProvideWorkType")
        currentApplication.primaryApplicant.isOccupationRequired(occupationTypes)
    }

    /**
     * Same check for the applicant at the current index; a missing local state or applicant gives
     * false.
     */
    private val secondApplicantNeedsToProvideWorkType: FlowCondition by FlowConditionDelegate {
        val currentApplication = application
            ?: throw IllegalStateException("application needed to check condition secondApplicantNeedsToProvideWorkType")
        ntbLocalState?.getCurrentApplicant(currentApplication)?.isOccupationRequired(occupationTypes) == true
    }

    /**
     * A pending answer in tempOverseasTaxInfoMap, keyed by the applicant's cacheId, takes
     * precedence over the stored isOverseasTaxResident flag. For example, a temp answer of false
     * overrides a stored true, while a missing or null temp answer falls back to the stored flag.
     */
    private val hasOverseasTax: FlowCondition by FlowConditionDelegate {
        application?.primaryApplicant?.let { primaryApplicant ->
            ntbLocalState?.tempOverseasTaxInfoMap?.get(primaryApplicant.cacheId)?.isOverseasTaxResident
                ?: (primaryApplicant.isOverseasTaxResident == true)
        } ?: false
    }

    /**
     * Current-applicant version of hasOverseasTax, using the same temp-map-first lookup.
     */
    private val secondApplicantHasOverseasTax: FlowCondition by FlowConditionDelegate {
        val currentApplication = application
            ?: throw IllegalStateException("application needed to check condition secondApplicantHasOverseasTax")
        ntbLocalState?.getCurrentApplicant(currentApplication)?.let { currentApplicant ->
            ntbLocalState?.tempOverseasTaxInfoMap?.get(currentApplicant.cacheId)?.isOverseasTaxResident
                ?: (currentApplicant.isOverseasTaxResident == true)
        } ?: false
    }

    /**
     * The primary applicant already has a MACID identifier, so businessFlow skips CREATE_LOGIN,
     * ENTER_PERSONAL_DETAILS and VERIFY_IDENTITY.
     */
    private val isNtbPrimaryMacIdCreated: FlowCondition by FlowConditionDelegate {
        application?.primaryApplicant?.let {
            it.applicantIdType == "MACID" && it.applicantId != null
        } ?: false
    }

    /**
     * Compares the people on the business record with the applicants created so far, counting the
     * primary as one. With 3 persons and 1 joint applicant, 3 > 1 + 1 is true, so another joint
     * applicant still has to be set up; a missing persons list counts as 0 and gives false.
     */
    private val isAnyJointApplicantNotCreated: FlowCondition by FlowConditionDelegate {
        val currentApplication = application
            ?: throw IllegalStateException("application needed to check condition isAnyJointApplicantNotCreated")
        (ntbLocalState?.businessState?.persons?.size ?: 0) > currentApplication.jointApplicants.size + 1
    }

    /**
     * Compares the business entity type with the literal sole trader label; any other or missing
     * type counts as not a sole trader.
     */
    private val isSoleTrader: FlowCondition by FlowConditionDelegate {
        ntbLocalState?.businessState?.entityDetails?.entityType == "Individual/Sole Trader"
    }

    /**
     * Any source type other than 1, including a missing business state, counts as updated. The
     * lookup step is therefore offered only when the value is exactly 1.
     */
    private val principalPlaceOfBusinessUpdatedForSoleTrader: FlowCondition by FlowConditionDelegate {
        ntbLocalState?.businessState?.principalBusinessAddressSourceType != 1
    }

    /**
     * Steps for one non-primary applicant. Login and identity come only if no MACID exists yet,
     * with PRODUCT_OFFER first unless completing on the same device. Then come overseas tax (plus
     * countries and TIN if resident abroad), employment status, work type when needed, and wealth
     * source. Both the joint and the second-applicant branches reuse it, so its steps can occur
     * several times in one walk.
     */
    private val secondApplicantFlow: FlowSequence<ApplicationStep> = sequenceOf(
        conditionalFlow(
            secondApplicantMacIdCreated to emptySequence(),
            Else to sequenceOf(
                conditionalFlow(
                    applyOnSameDeviceJointType to emptySequence(),
                    Else to SingleStep(PRODUCT_OFFER)
                ),
                stepsOf(
                    SECOND_APPLICANT_CREATE_LOGIN,
                    SECOND_APPLICANT_ENTER_PERSONAL_DETAILS,
                    SECOND_APPLICANT_VERIFY_IDENTITY,
                    SECOND_APPLICANT_REFRESH_APPLICATION
                )
            )
        ),
        SingleStep(SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT),
        conditionalFlow(
            secondApplicantHasOverseasTax to stepsOf(
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES,
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN
            ),
            Else to emptySequence()
        ),
        SingleStep(SECOND_APPLICANT_EMPLOYMENT_STATUS),
        conditionalFlow(
            secondApplicantNeedsToProvideWorkType to SingleStep(SECOND_APPLICANT_WORK_TYPE),
            Else to emptySequence()
        ),
        SingleStep(SECOND_APPLICANT_HOW_TO_ACCUMULATE)
    )

    /**
     * Path for a user who is the second applicant: their own details, then OPEN_ACCOUNT and
     * SUBMIT_APPLICATION, ending on CREATE_PIN or APPLICATION_SUCCESS.
     */
    private val secondApplicantSubmissionFlow: FlowSequence<ApplicationStep> = sequenceOf(
        secondApplicantFlow,
        SingleStep(OPEN_ACCOUNT),
        SingleStep(SUBMIT_APPLICATION),
        conditionalFlow(
            isSecondApplicantNotExistingCustomer to SingleStep(CREATE_PIN),
            Else to SingleStep(APPLICATION_SUCCESS)
        )
    )

    /**
     * Handles one joint applicant at a time. It asks whether they are an existing MAC customer:
     * existing ones are looked up, while new ones are invited, completed together with the
     * second-applicant steps, or asked how to complete. Every branch returns to
     * ARE_THEY_MAC_CUSTOMER while isAnyJointApplicantNotCreated holds, which is how the flow
     * repeats for several applicants.
     */
    private val jointApplicantFlow: FlowSequence<ApplicationStep> = sequenceOf(
        SingleStep(ARE_THEY_MAC_CUSTOMER),
        conditionalFlow(
            existingCustomerJointType to sequenceOf(
                SingleStep(LOOK_CUSTOMER_UP),
                conditionalFlow(
                    isAnyJointApplicantNotCreated to SingleStep(ARE_THEY_MAC_CUSTOMER),
                    Else to emptySequence()
                )
            ),
            Else to sequenceOf(
                conditionalFlow(
                    isPreSelectedInviteNew to SingleStep(INVITE_NEW),
                    isPreSelectedCompleteTogether to sequenceOf(
                        SingleStep(COMPLETE_TOGETHER),
                        secondApplicantFlow
                    ),
                    Else to sequenceOf(
                        SingleStep(HOW_TO_COMPLETE_SECOND_APPLICANT),
                        conditionalFlow(
                            isSelectedCompleteTogether to secondApplicantFlow,
                            Else to emptySequence()
                        )
                    )
                ),
                conditionalFlow(
                    isAnyJointApplicantNotCreated to SingleStep(ARE_THEY_MAC_CUSTOMER),
                    Else to emptySequence()
                )
            )
        )
    )

    /**
     * Sole traders go straight to OPEN_ACCOUNT; other entities pass through jointApplicantFlow
     * while people on the business record still lack an applicant.
     */
    private val openAccountFlow: FlowSequence<ApplicationStep> = sequenceOf(
        conditionalFlow(
            isSoleTrader to emptySequence(),
            isAnyJointApplicantNotCreated to jointApplicantFlow
        ),
        SingleStep(OPEN_ACCOUNT)
    )

    /**
     * For sole traders, shows the principal place of business screen, followed by its lookup
     * screen only when the address source type is 1.
     */
    private val soleTraderPrincipalPlaceOfBusinessFlow: ConditionalFlow<ApplicationStep> = conditionalFlow(
        isSoleTrader to sequenceOf(
            SingleStep(BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS),
            conditionalFlow(
                NotCondition(principalPlaceOfBusinessUpdatedForSoleTrader) to
                        SingleStep(BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS_LOOKUP),
                Else to emptySequence()
            )
        ),
        Else to emptySequence()
    )

    /**
     * Primary applicant path: product offer (not for the second applicant), login and identity
     * unless a MACID exists, then application creation and personal tax, employment and wealth.
     * After that come the business entity search, details, industry, funding, usage and tax
     * screens; sole traders skip wealth accumulated, tax status, business overseas tax and
     * associate details. It ends with joint applicants, account opening, submission and PIN.
     */
    private val businessFlow: FlowSequence<ApplicationStep> = sequenceOf(
        conditionalFlow(
            NotCondition(isSecondApplicant) to SingleStep(PRODUCT_OFFER),
            Else to emptySequence()
        ),
        sequenceOf(
            conditionalFlow(
                NotCondition(isNtbPrimaryMacIdCreated) to stepsOf(CREATE_LOGIN, ENTER_PERSONAL_DETAILS, VERIFY_IDENTITY),
                Else to emptySequence()
            ),
            stepsOf(CREATE_APPLICATION, OVERSEAS_TAX_RESIDENT)
        ),
        conditionalFlow(
            hasOverseasTax to stepsOf(OVERSEAS_TAX_RESIDENT_COUNTRIES, OVERSEAS_TAX_RESIDENT_TIN),
            Else to emptySequence()
        ),
        SingleStep(EMPLOYMENT_STATUS),
        conditionalFlow(primaryNeedsToProvideWorkType to SingleStep(WORK_TYPE)),
        SingleStep(HOW_TO_ACCUMULATE),
        stepsOf(BUSINESS_ENTITY_NAME_SEARCH, BUSINESS_ENTITY_ELIGIBILITY_CHECK, BUSINESS_ENTITY_DETAILS_CONFIRM),
        soleTraderPrincipalPlaceOfBusinessFlow,
        stepsOf(BUSINESS_ENTITY_WHAT_INDUSTRY, BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS, BUSINESS_ENTITY_ACCOUNT_FUNDING),
        conditionalFlow(NotCondition(isSoleTrader) to SingleStep(BUSINESS_ENTITY_WEALTH_ACCUMULATED)),
        SingleStep(BUSINESS_ENTITY_ACCOUNT_USAGE),
        conditionalFlow(
            isSoleTrader to SingleStep(BUSINESS_ENTER_TFN),
            Else to stepsOf(
                BUSINESS_ENTITY_TAX_STATUS,
                BUSINESS_OVERSEAS_TAX_RESIDENT,
                BUSINESS_ENTER_TFN,
                BUSINESS_ASSOCIATE_DETAILS
            )
        ),
        openAccountFlow,
        SingleStep(SUBMIT_APPLICATION),
        SingleStep(CREATE_PIN)
    )

    /**
     * Root tree that every lookup walks: APPLICATION_START, then either the second-applicant
     * submission or the business flow, then APPLICATION_FINISHED.
     */
    private val mainFlow: FlowSequence<ApplicationStep> = sequenceOf(
        SingleStep(APPLICATION_START),
        conditionalFlow(
            isSecondApplicant to secondApplicantSubmissionFlow,
            Else to businessFlow
        ),
        SingleStep(APPLICATION_FINISHED)
    )

    /**
     * Prebuilt wrappers for the two ends of the flow. startStep seeds flowStack so currentStep has
     * a value before any navigation.
     */
    private val startStep = APPLICATION_START.asFlow()
    private val finishStep = APPLICATION_FINISHED.asFlow()

    /**
     * A stack holds the steps the user did in a flow sequence, so when you try to resume from some
     * certain step, it is easy to remove those steps after the resumed point in a faster way. This
     * is a simple way to implement a complicated feature.
     *
     * e.g. When the flow is at Step E,
     * Stack S: [Start, A, B, C, D, E]
     * Then goes backward to Step C
     * Stack S: [Start, A, B, C]
     * Do another step F
     * Stack S: [Start, A, B, C, F]
     */
    private val flowStack = ArrayDeque<StepWrapper<ApplicationStep>>(listOf(startStep))

    /**
     * Fetches an up-to-date application from repository.
     * If there is no application id, returns Completable.complete()
     */
    private fun fetchApplication(): Completable {
        // The subject's latest id is read when the Completable is built. A null or blank id skips
        // the network call and leaves the current application as it is.
        return applicationIdSubject.value
                ?.nullIfBlank()
                ?.let { applicationId ->
                    newToBankRepository.getApplication(applicationId)
                            .doOnSuccess { application = it }
                            .ignoreElement()
                }
                ?: Completable.complete()
    }

    private fun fetchOccupationTypes(): Completable {
        // The result replaces occupationTypes, and errors are turned into completion so a failed
        // fetch does not stop navigation.
        return newToBankRepository.getUsernames()
                .doOnSuccess { occupationTypes = it }.ignoreElement().onErrorComplete()
    }

    private fun fetchApplicationData(): Completable {
        // Refreshes the application and then the local state, in sequence, on the io scheduler;
        // the public methods call it before evaluating flow conditions.
        return fetchApplication()
                .andThen(fetchLocalState())
                .subscribeOn(ioScheduler)
    }

    /**
     * Resolves provision data from SKYC business data
     */
    private fun fetchSkycData(): Completable {
        // Takes one of two routes. If the application already has a SKYC id patched, the cached
        // business data goes into local state and into the confirmation screen's data. Otherwise,
        // when the application has an id, the SKYC id is fetched and written into local state
        // through AbnUpdater. With no application nothing happens.
        return application?.takeIf { it.isSkycIdPatched == true }?.let {
            // Both ids are required on the patched route. A missing one throws AppException;
            // because the caller defers this method, the throw becomes an error that
            // getStepHistory maps to NOT_FOUND.
            val applicationId = it.id ?: throw  AppException("Cannot find application id to fetch skyc data")
            val primarySkycId =  it.primarySkycId ?: throw  AppException("Cannot find application primarySkycId to fetch skyc data")
            // BusinessNumberUpdater applies the business data to local state, then the original
            // data is passed on unchanged to the next stage.
            newToBankRepository
                    .getCachedSkycData(applicationId, primarySkycId)
                    .flatMap { businessData ->
                        newToBankRepository
                                .modifyLocalState(BusinessNumberUpdater(businessData))
                                .map { businessData }
                    }.flatMapCompletable {
                        // The same business overview fields feed both the search match
                        // (MatchedItem) and the detail record (EntityDetails), and every field may
                        // be null.
                        val businessOverview = it.data?.businessOverview
                        val item = MatchedItem(
                                businessOverview?.entityName,
                                businessOverview?.entityType,
                                businessOverview?.businessNumber,
                                businessOverview?.companyNumber)
                        // The overview is passed into the block even when it is null, and each
                        // field read inside guards against that.
                        val details = it.data?.businessOverview.let { businessOverview ->
                            EntityDetails(
                                    businessOverview?.entityName,
                                    businessOverview?.entityType,
                                    businessOverview?.businessNumber,
                                    businessOverview?.companyNumber,
                                    businessOverview?.registeredOffice?.unformattedAddress,
                                    businessOverview?.principalPlaceOfBusiness?.unformattedAddress
                           )
                        }
                        // Stores the match, the associated persons (an empty list when absent) and
                        // the details against BUSINESS_ENTITY_DETAILS_CONFIRM under the primary
                        // SKYC id. The modified local state above was not cached, so it is read
                        // again afterwards to keep ntbLocalState current.
                        applicationResourceProvider.saveMatchedItem(BUSINESS_ENTITY_DETAILS_CONFIRM, item, it.data?.persons.orEmpty(), details, primarySkycId)
                    }.andThen(fetchLocalState())
        } ?:
        application?.id?.let { applicationId ->
            newToBankRepository.getSkycId(applicationId)
                    .flatMap { newToBankRepository.modifyLocalState(AbnUpdater(it)) }
                    .ignoreElement()
        } ?: Completable.complete()
    }

    /**
     * Called from getNextStep when moving back from ARE_THEY_MAC_CUSTOMER. The applicant index
     * drops by one and the joint type is reset to that applicant's stored type, for example index
     * 2 becomes 1 with applicant 1's joint type, or SINGLE when it has none. Without an
     * application only the index changes.
     */
    private fun updateLocalStateForMacCustomerStep() : Completable {
        return if (currentStep == ARE_THEY_MAC_CUSTOMER) {
            newToBankRepository.modifyLocalState { localState ->
                val previousState = localState.copy(currentApplicantIndex = localState.currentApplicantIndex - 1)
                // Reset JointType to previous applicant's
                application?.let {
                    // getCurrentApplicant resolves the applicant for the already decremented
                    // index. The result is cached so later conditions use the rewound state.
                    previousState.copy(
                        jointType = previousState.getCurrentApplicant(it).jointType?.toLocalJointType() ?: JointType.SINGLE
                    )
                } ?: previousState
            }.cacheLocalState().ignoreElement()
        } else {
            // Any other current step leaves local state untouched.
            Completable.complete()
        }
    }

    /**
     * Moves the flow to a given step and returns the steps pushed to get there.
     */
    override fun getStepsAfter(step: ApplicationStep): Single<List<ApplicationStep>> {
        // The finish step needs no repository work. It is pushed only when it is not already on
        // top, so repeated calls do not grow the stack.
        return (if (step == APPLICATION_FINISHED) {
            if (currentStep != step) {
                pushSteps(listOf(finishStep))
            }
            listOf(step).toSingle()
        } else {
            // Order matters: the joint type for the target is written first, then both snapshots
            // are refetched, then the applicant index is recomputed from the fresh application
            // before the flow is walked.
            updateLocalStateStep(step)
                .andThen(fetchApplicationData())
                .andThen(
                    newToBankRepository.modifyLocalState { localState ->
                        var applicantIndex = application?.jointApplicants?.size ?: 0
                        // Outside the joint applicant steps the index points at the last joint applicant
                        if (step > COMPLETE_TOGETHER || step < ARE_THEY_MAC_CUSTOMER) {
                            // Between ARE_THEY_MAC_CUSTOMER and COMPLETE_TOGETHER the index stays
                            // at the joint applicant count, the slot of the applicant being added.
                            // Elsewhere 2 joint applicants give 1 and none gives -1; OPEN_ACCOUNT
                            // always takes size - 1, which is also -1 when there are none.
                            applicantIndex = if (step == OPEN_ACCOUNT || applicantIndex > 0) {
                                applicantIndex - 1
                            } else {
                                -1
                            }
                        }
                        localState.copy(currentApplicantIndex = applicantIndex)
                    }.cacheLocalState().ignoreElement()
                )
                .toSingle { nextStepsFor(step) }
                .onErrorReturn {
                    // Any failure while updating state or walking the flow is logged and reported
                    // as a single NOT_FOUND step instead of an error.
                    it.logError(TAG, analytics = analytics)
                    listOf(NOT_FOUND)
                }.subscribeOn(ioScheduler)
        }).doOnSuccess {
            // Both branches publish their result, including NOT_FOUND, to observeSteps.
            stepsSubject.onNext(it)
        }
    }

    /**
     * Top of the stack. The stack is seeded with startStep, so a fresh instance starts at
     * APPLICATION_START.
     */
    override val currentStep: ApplicationStep
        get() = flowStack.last.step

    /**
     * Despite its name, this moves back: it pops the current step and returns the one beneath it,
     * with a few steps redirected.
     */
    override fun getNextStep(): Single<ApplicationStep> {
        // State is refreshed, and for ARE_THEY_MAC_CUSTOMER the applicant index is rewound, before
        // the stack changes. This keeps ntbLocalState aligned with the applicant of the step being
        // returned to.
        return fetchApplicationData()
                .andThen(updateLocalStateForMacCustomerStep())
                .toSingle {
                    when (currentStep) {
                        // Nothing follows the end of the flow, so NOT_FOUND is returned and the
                        // stack is left as it is.
                        APPLICATION_FINISHED -> NOT_FOUND

                        // Going back from these steps pushes the finish step instead of popping,
                        // so the returned step is APPLICATION_FINISHED.
                        APPLICATION_START, OVERSEAS_TAX_RESIDENT, SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT, CREATE_APPLICATION, APPLICATION_SUCCESS -> pushSteps(listOf(finishStep)).last().step

                        // Going back from the details confirmation returns to the name search,
                        // reusing its earlier wrapper if it is still stacked; pushSteps then trims
                        // the stack down to it.
                        BUSINESS_ENTITY_DETAILS_CONFIRM -> pushSteps(listOf(BUSINESS_ENTITY_NAME_SEARCH.findStepOrDefault())).last().step

                        else -> {
                            // Drops the current wrapper so the one before it becomes currentStep.
                            flowStack.removeLast()
                            currentStep
                        }
                    }
                }
                .doOnError { it.logError(TAG, analytics = analytics) }
                .onErrorReturnItem(NOT_FOUND)
                .doOnSuccess { stepsSubject.onNext(listOf(it)) }
                .subscribeOn(ioScheduler)
    }

    /**
     * Returns the path shown when the navigator first loads: finished, resumed, or one step
     * forward.
     */
    override fun getStepHistory(): Single<List<ApplicationStep>> {
        return when {
            // A NOT_FOUND on top means navigation has already failed, so only APPLICATION_FINISHED
            // is offered.
            currentStep == NOT_FOUND -> listOf(APPLICATION_FINISHED).toSingle()
            canResumeApplication() -> {
                // Resume path: refresh, load occupations for the occupation checks, then SKYC
                // data. fetchSkycData is deferred because it reads application, which is only set
                // once the fetch before it completes.
                fetchApplicationData()
                    .andThen(fetchOccupationTypes())
                    .andThen(Completable.defer { fetchSkycData() })
                    .andThen(deferResumeSteps(getResumedApplication()).flatMap { resumeSteps ->
                        val steps = resumeSteps.takeIf { it.isNotEmpty() }
                            ?: throw AppException("Cannot find resume steps")
                        // The rebuilt path is written into local state through
                        // ApplicantStepUpdater, which also receives this navigator. The updated
                        // state is cached before the steps are pushed.
                        newToBankRepository.modifyLocalState(ApplicantStepUpdater(steps, this))
                                .cacheLocalState()
                                .map { steps }
                    })
                    .map { newStepWrappers ->
                        pushSteps(newStepWrappers).map { it.step }
                    }
            }
            else -> {
                // Regular path: one step forward from the top of the stack.
                fetchSteps()
                    .flatMap { newSteps ->
                        if (newSteps.lastOrNull()?.step == ARE_THEY_MAC_CUSTOMER) {
                            // When the new step is ARE_THEY_MAC_CUSTOMER, the local state goes
                            // through JointApplicantAdvancer and is cached first. The tag applied
                            // below then carries the updated currentApplicantIndex.
                            newToBankRepository.modifyLocalState(JointApplicantAdvancer)
                                .cacheLocalState()
                                .map { newSteps }
                        } else {
                            newSteps.toSingle()
                        }
                    }.map { newSteps ->
                        pushSteps(newSteps.applyApplicantIndexToSteps())
                                .map { it.step }
                    }
            }
        }.subscribeOn(ioScheduler)
            .onErrorReturn {
                // Any failure on any branch is logged and becomes a single NOT_FOUND.
                it.logError(TAG, analytics = analytics)
                listOf(NOT_FOUND)
            }
            .doOnSuccess {
                stepsSubject.onNext(it)
            }
    }

    /**
     * hide stops callers from casting back to the subject. An error on the stream is replaced by
     * one NOT_FOUND list, after which the stream completes.
     */
    override fun observeSteps(): Observable<List<ApplicationStep>> =
        stepsSubject.hide().onErrorResumeNext { _: Throwable ->
            Observable.just(listOf(NOT_FOUND))
        }

    /***
     * Helper methods
     ***/

    private fun canResumeApplication(): Boolean {
        // A resumed path is rebuilt only while the stack still sits at APPLICATION_START and a
        // resumed application was supplied, so it happens at most once per fresh stack.
        return currentStep == APPLICATION_START && resumedApplication != null
    }

    private fun getResumedApplication(): NtbApplication {
        return resumedApplication ?: throw AppException("Cannot find resumed application")
    }

    private fun ApplicationStep.findStepOrDefault(): StepWrapper<ApplicationStep> {
        // Prefers the most recent stack occurrence, which keeps its tag and data, then the flow
        // tree's own wrapper, then a bare wrapper.
        return flowStack.findLastStepOf(this) ?: mainFlow.stepWrapper(this) ?: this.asFlow()
    }

    private fun ArrayDeque<StepWrapper<ApplicationStep>>.findLastStepOf(targetStep: ApplicationStep): StepWrapper<ApplicationStep>? {
        return lastOrNull { it.step == targetStep }
    }

    private fun ArrayDeque<StepWrapper<ApplicationStep>>.containsStep(targetStep: ApplicationStep): Boolean {
        return any { it.step == targetStep }
    }

    private fun List<StepWrapper<ApplicationStep>>.containsStep(targetStep: ApplicationStep): Boolean {
        return any { it.step == targetStep }
    }

    private fun ArrayDeque<StepWrapper<ApplicationStep>>.containsMatchingStep(step: StepWrapper<ApplicationStep>): Boolean {
        // Compares whole wrappers through matchesStep rather than the step alone; pushSteps relies
        // on this to decide whether to rewind.
        return any { it.matchesStep(step) }
    }

    /**
     * Tries to fetch existing local state from repository
     */
    private fun fetchLocalState(): Completable {
        // Overwrites ntbLocalState with the repository copy on success.
        return newToBankRepository.getLocalState()
                .doOnSuccess { ntbLocalState = it }
                .ignoreElement()
    }

    /**
     * Keeps the emitted local state as the current one
     */
    private fun Single<NtbLocalState>.cacheLocalState(): Single<NtbLocalState> {
        // Chained after modifyLocalState calls so conditions read the modified state without
        // another fetch.
        return doOnSuccess { ntbLocalState = it }
    }

    /**
     * Updates the local state for the target step
     */
    private fun updateLocalStateStep(targetStep : ApplicationStep): Completable {
        // JointTypeStepUpdater receives the target step. The cached result is read again by
        // fetchApplicationData in getStepsAfter.
        return newToBankRepository.modifyLocalState(JointTypeStepUpdater(targetStep))
                .cacheLocalState()
                .ignoreElement()
    }

    /**
     * Adds the applicant index as the tag of the step
     * e.g. If the current applicant index is 2,
     * StepWrapper(ApplicationStep.HOW_TO_ACCUMULATE, null) will be converted to
     * StepWrapper(ApplicationStep.HOW_TO_ACCUMULATE, "2")
     */
    private fun StepWrapper<ApplicationStep>.resolveStepForApplicant(): StepWrapper<ApplicationStep> {
        // Leaves the wrapper untagged when no local state is loaded.
        return ntbLocalState?.let { copy(tag = it.currentApplicantIndex.toString()) } ?: this
    }

    /**
     * Adds the applicant index as the tag of each step in the list
     */
    private fun List<StepWrapper<ApplicationStep>>.applyApplicantIndexToSteps(): List<StepWrapper<ApplicationStep>> {
        // Every wrapper gets the same index; without local state the list is returned unchanged.
        return ntbLocalState?.let { index -> map { it.copy(tag = index.currentApplicantIndex.toString()) } } ?: this
    }

    /**
     * Replaces an ARE_THEY_MAC_CUSTOMER next step with the matching step already in the list,
     * keeping the tag of the next step
     */
    private fun List<StepWrapper<ApplicationStep>>.mergeNextStep(nextStep: StepWrapper<ApplicationStep>): StepWrapper<ApplicationStep> {
        if (nextStep.step != ARE_THEY_MAC_CUSTOMER) {
            return nextStep
        }
        // While joint steps are rebuilt, a repeated ARE_THEY_MAC_CUSTOMER reuses the first
        // wrapper's data but carries the new applicant's tag.
        return find { it.step == nextStep.step }?.copy(tag = nextStep.tag) ?: nextStep
    }

    /**
     * Returns steps to resume application based on local state and applications steps
     */
    private fun deferResumeSteps(resumeApplication: NtbApplication): Single<List<StepWrapper<ApplicationStep>>> {
        // Deferred so ntbLocalState is read at subscription time, after the fetches chained before
        // it have finished.
        return Single.defer {
            val localState = ntbLocalState ?: throw AppException("No NtbLocalState")
            (if (!localState.isSecondApplicant) {
                buildStepsFromApplication(resumeApplication)
            } else {
                stepsForApplicant(resumeApplication.jointApplicants.lastOrNull())
            }).toSingle()
        }
    }

    private fun fetchSteps(): Single<List<StepWrapper<ApplicationStep>>> {
        return fetchApplicationData()
                .andThen(
                    if (currentStep in arrayOf(EMPLOYMENT_STATUS, SECOND_APPLICANT_EMPLOYMENT_STATUS)) {
                        fetchOccupationTypes()
                    } else {
                        Completable.complete()
                    }
                )
                .toSingle {
                    when (currentStep) {
                        NOT_FOUND -> {
                            // After a failure, the next step offered is APPLICATION_FINISHED.
                            mainFlow.stepWrapper(APPLICATION_FINISHED)
                        }
                        else -> {
                            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("Current flow step stack:$flowStack")
                            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("Search for next step for:$currentStep")
                            // The walk starts from the top wrapper, tag included.
                            mainFlow.nextStepWrapper(flowStack.last)
                        }
                    }?.let { listOf(it) }
                            ?: run {
                                // A missing next step is logged and replaced by NOT_FOUND rather
                                // than failing the Single.
                                StepNavigator.StepNotFoundException(currentStep).logError(TAG, analytics = analytics)
                                listOf(NOT_FOUND.asFlow())
                            }
                }
                .subscribeOn(ioScheduler)
    }

    /**
     * Push list of steps into flow stack which keeps a history of screen flows since the beginning
     */
    private fun pushSteps(stepList : List<StepWrapper<ApplicationStep>>): List<StepWrapper<ApplicationStep>> {
        // A single step goes through mergeNextStep first. For each incoming wrapper that matches
        // one already stacked, wrappers are popped until that match is popped too, then all
        // incoming wrappers are appended. For example, stack [Start, A, B] pushed with [A, C]
        // becomes [Start, A, C]. The inner loop ends because containsMatchingStep found a match
        // below.
        return (if (stepList.size == 1) listOf(flowStack.toList().mergeNextStep(stepList.first())) else stepList).also {
            for (step in it) {
                if (flowStack.containsMatchingStep(step)) {
                    // Clear up the stack with steps that can be reused
                    while (!flowStack.pollLast().matchesStep(step)) {}
                }
            }
            flowStack.addAll(it)
        }
    }

    /**
     * Returns steps that user has to go through to get to targetStep
     */
    private fun findNextSteps(startStep: StepWrapper<ApplicationStep>, targetStep: ApplicationStep): List<StepWrapper<ApplicationStep>> {
        // Walks mainFlow forward one wrapper at a time until the target or NOT_FOUND is in the
        // list; the starting wrapper itself is not included.
        val steps = mutableListOf<StepWrapper<ApplicationStep>>()
        var nextStep = startStep
        while (!steps.containsStep(targetStep) && !steps.containsStep(NOT_FOUND)) {
            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("===================================================")
            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("Target step: $targetStep")
            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("Current flow step stack:${flowStack.map { it.step }}")
            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("FlowNavigator: Next step list:${steps.map { it.step }}")
            timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("FlowNavigator: Search for next step for:${nextStep.step}")
            when {
                // The wrapper just added appears once, so a second copy means the walk is looping
                // without reaching the target; the result collapses to a single NOT_FOUND.
                steps.filter { it == nextStep }.size > 1 -> {
                    timber.log.Timber.tag("BosAppFlowNavigatorImpl").e(StepNavigator.StepNotFoundException(nextStep.step, targetStep))
                    steps.clear()
                    steps.add(NOT_FOUND.asFlow())
                }
                else -> {
                    mainFlow.nextStepWrapper(nextStep)?.let {
                        nextStep = it
                        steps.add(it)
                    } ?: run {
                        timber.log.Timber.tag("BosAppFlowNavigatorImpl").e(StepNavigator.StepNotFoundException(nextStep.step, targetStep))
                        steps.clear()
                        steps.add(NOT_FOUND.asFlow())
                    }
                }
            }
        }
        timber.log.Timber.tag("BosAppFlowNavigatorImpl").d("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")

        // Either the path ending at the target or exactly [NOT_FOUND].
        return steps
    }

    /**
     * Returns the steps from the last step in the flow stack to the given step
     */
    private fun stepsForStep(targetStep: ApplicationStep?): List<StepWrapper<ApplicationStep>> {
        // A null target gives an empty list; paths always start from the current stack top.
        return targetStep?.let { findNextSteps(flowStack.last, it) } ?: emptyList()
    }

    /**
     * Returns all the possible steps for an applicant (MacId & NonMacId)
     */
    private fun stepsForApplicant(applicant: NtbApplication.Applicant?): List<StepWrapper<ApplicationStep>> {
        // A NOT_FOUND target, such as for a missing applicant, yields no steps rather than a path
        // search.
        val nextStep = determineNextStepForApplicant(applicant)
        return if (nextStep == NOT_FOUND) emptyList() else stepsForStep(nextStep)
    }

    /**
     * Picks the first unanswered item for a joint applicant in a fixed order. Without a MACID it
     * starts secondApplicantFlow from its first step; otherwise it checks overseas tax, TIN,
     * employment, occupation and wealth source. A fully answered applicant continues after
     * SECOND_APPLICANT_HOW_TO_ACCUMULATE, and a null applicant is logged and gives NOT_FOUND.
     */
    private fun determineNextStepForApplicant(applicant: NtbApplication.Applicant?): ApplicationStep =
            applicant?.run {
                when {
                    applicantIdType != "MACID" -> {
                        secondApplicantFlow.firstStep()
                    }
                    !isOverseasTaxDetailsProvided -> {
                        SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT
                    }
                    !isOverseasTaxTINProvided -> {
                        SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN
                    }
                    !isEmploymentStatusProvided -> {
                        SECOND_APPLICANT_EMPLOYMENT_STATUS
                    }
                    !isOccupationProvided(occupationTypes) -> {
                        SECOND_APPLICANT_WORK_TYPE
                    }
                    !isWealthSourceProvided -> {
                        SECOND_APPLICANT_HOW_TO_ACCUMULATE
                    }
                    else -> {
                        mainFlow.nextStep(SECOND_APPLICANT_HOW_TO_ACCUMULATE)
                    }
                }
            } ?: run {
                StepNavigator.StepNotFoundException().logError(TAG, analytics = analytics)
                NOT_FOUND
            }

    /**
     * True when steps have been collected and the step after nextStep is ARE_THEY_MAC_CUSTOMER or
     * OPEN_ACCOUNT, marking the end of one applicant's segment. An empty list gives false.
     */
    private fun shouldStopAtStep(currentSteps: List<StepWrapper<ApplicationStep>>,
                                 nextStep: StepWrapper<ApplicationStep>) : Boolean {
        return if (currentSteps.isNotEmpty()) {
            when(mainFlow.nextStepWrapper(nextStep)?.step) {
                ARE_THEY_MAC_CUSTOMER, OPEN_ACCOUNT -> true
                else -> false
            }
        } else {
            false
        }
    }

    private fun isFinalJointStep(currentApplicantIndex: Int,
                                 maxApplicantIndex: Int,
                                 jointTypeStep: ApplicationStep?,
                                 currentSteps : List<StepWrapper<ApplicationStep>>,
                                 nextStep : StepWrapper<ApplicationStep>): Boolean {
        // Only the last applicant in the list gets the boundary step appended. That requires its
        // loop to have stopped at a boundary, and either no resume target set or a target that is
        // itself a boundary step.
        return currentApplicantIndex == maxApplicantIndex
                && shouldStopAtStep(currentSteps, nextStep)
                && (jointTypeStep == null || jointTypeStep in listOf(ARE_THEY_MAC_CUSTOMER, OPEN_ACCOUNT))
    }

    /**
     * Builds list of applicant steps for joint applications whose jointTypes is set to "skip_invite"
     */
    private fun buildJointStepList(application: NtbApplication): List<StepWrapper<ApplicationStep>> {
        // Rebuilds a joint path by replaying the flow as if applicants were added one by one. The
        // local state and application are rewound, then each applicant from firstSkipInviteIndex
        // onward adds steps tagged with its index, and the full application is put back before
        // returning.
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition existingCustomerJointType")
        // Reset to -1 for accurate detection of when to add [ARE_THEY_MAC_CUSTOMER] step
        ntbLocalState = localState.copy(currentApplicantIndex = -1)
        // Clear existing joint data as they are being rebuilt
        this.application = application.copy(jointApplicants = emptyList())
        // Find initial step for current applicant

        val steps = findNextSteps(flowStack.last, BUSINESS_ASSOCIATE_DETAILS)
        // sortedJointApplicants fixes the order that every index below refers to.
        val jointApplicants = application.sortedJointApplicants

        val lastCheckedIndex = jointApplicants.lastIndex
        // Searches from the end for the last skip_invite applicant that already has a MACID and
        // converts the reversed position to a forward index. With 3 applicants where only index 1
        // qualifies, reversed position 1 gives 2 - 1 = 1; no match gives 0, meaning replay from
        // the first applicant.
        var firstSkipInviteIndex = jointApplicants.asReversed().indexOfFirst {
            it.jointType == "skip_invite" && it.applicantId != null && it.applicantIdType == "MACID"
        }
            .takeIf { it >= 0 }?.run { lastCheckedIndex - this } ?: 0
        // The replay continues from the last step found on the path to BUSINESS_ASSOCIATE_DETAILS.
        var nextStep = steps.last()
        val newSteps = mutableListOf<StepWrapper<ApplicationStep>>()

        /*
         * For application with completed applicant data, apply the already-fetched data to
         * minimise remote data fetch
         * */
        if (firstSkipInviteIndex > 0) {
            // Applicants before that index are exposed at once, so conditions treat them as
            // already created.
            this.application = application.copy(jointApplicants = jointApplicants.subList(0, firstSkipInviteIndex))
        }

        /*
         * For application with crated applicants (type = invite),
         * repeat the flow to resume application to the last invite applicant
         * */
        if (firstSkipInviteIndex <= lastCheckedIndex) {
            // Each pass points ntbLocalState at one applicant and its joint type, so conditions
            // and tags refer to that applicant.
            var index = firstSkipInviteIndex
            while (index <= lastCheckedIndex) {
                val currentApplicant = jointApplicants[index]
                // Update joint applicant index which will append to steps
                ntbLocalState = localState.copy(
                    jointType = currentApplicant.jointType.toLocalJointType(),
                    currentApplicantIndex = index
                )
                var jointTypeStep: ApplicationStep? = null
                do {
                    // Each step is tagged with the current applicant index; a missing next step
                    // stops the rebuild with AppException.
                    nextStep = mainFlow.nextStepWrapper(nextStep)?.resolveStepForApplicant() ?: throw AppException("Cannot find next step for: $nextStep")
                    // check if we need to merge our next step and use the step with subStep/customData info
                    nextStep = newSteps.mergeNextStep(nextStep)
                    newSteps.add(nextStep)
                    // Reaching a joint-type choice screen reveals this applicant in the
                    // application copy. For skip_invite applicants it also sets the step where
                    // their replay may stop, taken from their first missing detail.
                    if (nextStep.step in listOf(LOOK_CUSTOMER_UP, INVITE_NEW, COMPLETE_TOGETHER, HOW_TO_COMPLETE_SECOND_APPLICANT)) {
                        this.application = application.copy(jointApplicants = jointApplicants.subList(0, index + 1))
                        if (currentApplicant.jointType == "skip_invite") {
                            jointTypeStep = determineNextStepForApplicant(currentApplicant)
                        }
                    }
                    // Repeat while the last step is ARE_THEY_MAC_CUSTOMER or not yet jointTypeStep, unless the flow should stop
                } while ((newSteps.last().step == ARE_THEY_MAC_CUSTOMER || newSteps.last().step != jointTypeStep) && !shouldStopAtStep(newSteps, nextStep))
                // For the last applicant, the boundary step after its segment is appended too,
                // merged and tagged with this applicant.
                if (isFinalJointStep(index, lastCheckedIndex, jointTypeStep, newSteps, nextStep)) {
                    mainFlow.nextStepWrapper(newSteps.last())?.let {
                        val mergeStep = newSteps.mergeNextStep(it)
                        newSteps.add(mergeStep.resolveStepForApplicant())
                    }
                    // If people on the business record still lack an applicant, the index moves
                    // past the list so the next ARE_THEY_MAC_CUSTOMER belongs to a new one; with 2
                    // joint applicants it becomes 2.
                    if (isAnyJointApplicantNotCreated.isSatisfied()) {
                        // To add ARE_THEY_MAC_CUSTOMER step for unset applicants
                        ntbLocalState = ntbLocalState?.copy(currentApplicantIndex = jointApplicants.size)
                    }
                }
                index++
            }
        }
        // Puts back the full application that the replay trimmed.
        this.application = application

        // Only a replay from the first applicant includes the path leading up to the joint
        // section; a later start returns the joint steps alone.
        val nextSteps = if (firstSkipInviteIndex == 0) {
            steps + newSteps
        } else {
            newSteps
        }
        return nextSteps
    }

    /**
     * Returns a list of steps for the next step based on application data
     */
    private fun buildStepsFromApplication(application: NtbApplication): List<StepWrapper<ApplicationStep>> {
        val localState = ntbLocalState
            ?: throw IllegalStateException("ntbLocalState needed to check condition existingCustomerJointType")
        // A missing persons list counts as one person, the primary, so the highest applicant index
        // is 0.
        val totalApplicant = localState.businessState?.persons?.size ?: 1
        val maxApplicantIdx = totalApplicant - 1
        // The first missing piece of data, checked in flow order, decides where to resume: primary
        // applicant details, then business identity, industry, type, funding, purpose and tax.
        // Some checks apply only to sole traders or only to other entities. A complete
        // non-sole-trader application with more than one person replays the joint applicants;
        // anything else resumes at OPEN_ACCOUNT.
        return when {
            !application.primaryApplicant.isOverseasTaxDetailsProvided -> stepsForStep(OVERSEAS_TAX_RESIDENT)
            !application.primaryApplicant.isOverseasTaxTINProvided -> stepsForStep(OVERSEAS_TAX_RESIDENT_TIN)
            !application.primaryApplicant.isEmploymentStatusProvided -> stepsForStep(EMPLOYMENT_STATUS)
            !application.primaryApplicant.isOccupationProvided(occupationTypes) -> stepsForStep(WORK_TYPE)
            !application.primaryApplicant.isWealthSourceProvided -> stepsForStep(HOW_TO_ACCUMULATE)
            !application.isSkycIdPatched -> stepsForStep(BUSINESS_ENTITY_NAME_SEARCH)
            // A sole trader without a principal address resumes at the details confirmation, which
            // the flow follows with the principal place of business screens.
            isSoleTrader.isSatisfied() && !application.isBusinessPrincipalAddressProvided -> stepsForStep(BUSINESS_ENTITY_DETAILS_CONFIRM)
            !application.isIndustryProvided -> stepsForStep(BUSINESS_ENTITY_DETAILS_CONFIRM)
            !application.isBusinessTypeProvided -> stepsForStep(BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS)
            !application.isBusinessFundSourceProvided -> stepsForStep(BUSINESS_ENTITY_ACCOUNT_FUNDING)
            !isSoleTrader.isSatisfied() && !application.isBusinessWealthSourceProvided -> stepsForStep(BUSINESS_ENTITY_WEALTH_ACCUMULATED)
            !application.isBusinessAccountPurposeProvided -> stepsForStep(BUSINESS_ENTITY_ACCOUNT_USAGE)
            // Sole traders reach BUSINESS_ENTER_TFN without the tax status and business overseas
            // tax screens, so their check comes before those.
            isSoleTrader.isSatisfied() && (!application.isBusinessTaxDetailsProvided) -> stepsForStep(BUSINESS_ENTER_TFN)
            !isSoleTrader.isSatisfied() && !application.isBusinessTaxStatusProperlyProvided -> stepsForStep(BUSINESS_ENTITY_TAX_STATUS)
            !isSoleTrader.isSatisfied() && !application.isBusinessOverseaTaxProperlyProvided -> stepsForStep(BUSINESS_OVERSEAS_TAX_RESIDENT)
            !isSoleTrader.isSatisfied() && (!application.isBusinessTaxDetailsProvided) -> stepsForStep(BUSINESS_ENTER_TFN)
            // For example, 3 persons give a highest index of 2, so the joint list is rebuilt.
            !isSoleTrader.isSatisfied() && maxApplicantIdx > 0 -> buildJointStepList(application)
            else -> stepsForStep(OPEN_ACCOUNT)
        }
    }

    /**
     * A target already in the stack rewinds to its latest occurrence and returns just that step.
     * Otherwise the forward path is pushed and all of it is returned, which is [NOT_FOUND] when no
     * path exists.
     */
    private fun nextStepsFor(targetStep: ApplicationStep): List<ApplicationStep> {
        return when {
            flowStack.containsStep(targetStep) -> {
                pushSteps(listOf(targetStep.findStepOrDefault()))
                        .map { it.step }
            }
            else -> {
                val nextSteps = findNextSteps(flowStack.last, targetStep)
                pushSteps(nextSteps)
                nextSteps.map { it.step }
            }
        }
    }

    /**
     * A missing bundle or entry leaves the current stack unchanged; otherwise the saved stack
     * replaces it in full.
     */
    override fun restoreInstanceState(savedState: Bundle?) {
        (savedState?.getSerializable(KEY_FLOW_STACK) as? ArrayDeque<StepWrapper<ApplicationStep>>)?.let {
            flowStack.clear()
            flowStack.addAll(it)
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        // Stores the whole stack under KEY_FLOW_STACK, the key restoreInstanceState reads back.
        outState.putSerializable(KEY_FLOW_STACK, flowStack)
    }

    companion object {
        private const val KEY_FLOW_STACK = "status_flow_stack"
        /**
         * Tag passed to logError for every failure this navigator reports.
         */
        private val TAG = BosAppFlowNavigatorImpl::class.java.simpleName
    }
}
