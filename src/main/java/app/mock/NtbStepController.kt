/*
 * Fills the repository, the session token and the application ID with fixed mock data chosen by
 * the current application step. onStepChanged is the entry point. It sets the token and a fallback
 * application ID as soon as it is called. It then returns a Completable that, once subscribed,
 * writes the joint type, may replace the application ID for one product, and overwrites the party
 * and the business state, in that order. The application ID lives in the shared
 * applicationIdBehavior subject, so each later push replaces the value readers see.
 */
package app.mock

import accountopening.ApplicationStep
import accountopening.isAfterCreateApplication
import accountopening.isSecondApplicantStep
import app.core.NtbTokenManager
import app.ntb.data.NtbRepository
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.ntb.model.BusinessState
import au.com.valrevan.repository.ntb.model.NtbAddress
import au.com.valrevan.repository.ntb.model.NtbIdDocs
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbMailing
import au.com.valrevan.repository.ntb.model.NtbName
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import au.com.valrevan.repository.ntb.model.NtbTokenDetails
import io.reactivex.Completable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class NtbStepController(
    private val mockApplicationId: String,
    private val ioScheduler: Scheduler,
    private val applicationIdBehavior: BehaviorSubject<String>,
    private val newToBankRepository: NtbRepository,
    private val ntbSessionManager: NtbTokenManager
) {
    /**
     * Replaces only businessState, keeping the other local-state fields through copy, with an
     * empty MatchedItem and three fixed persons; the emitted state is dropped by ignoreElement, so
     * only completion or error passes on.
     */
    private fun mockBusinessState(): Completable = newToBankRepository.modifyLocalState {
        it.copy(
            businessState = BusinessState(
                selectedBusinessEntity = MatchedItem(),
                persons = listOf(
                    Person(
                        firstName = "string",
                        middleName = "",
                        lastName = "string",
                        dob = "1970-01-02"),
                    Person(
                        firstName = "ALEX",
                        middleName = "JORDAN",
                        lastName = "MILLER",
                        dob = "1981-07-05"),
                    Person(
                        firstName = "sam",
                        middleName = "Lee",
                        lastName = "parker",
                        dob = "1981-07-05")
                )
            )
        )
    }.ignoreElement()

    /**
     * Of the helpers here, only this one applies subscribeOn(ioScheduler); the others add no
     * scheduler of their own.
     */
    private fun updateJointType(jointType: NtbLocalState.JointType): Completable =
        newToBankRepository.modifyLocalState {
            it.copy(jointType = jointType)
        }.ignoreElement().subscribeOn(ioScheduler)

    private fun mockParty(): Completable =
        newToBankRepository.modifyParty {
            // This single address becomes the residential one, and
            // isPostalAddressSameAsResidential is set true instead of storing a separate postal
            // address.
            val mailingAddress = NtbMailing(
                NtbAddress(
                    true,
                    "12 Oakland st",
                    "",
                    "",
                    "",
                    "Sydney",
                    "2792",
                    "NSW"))

            // The party is rebuilt with fixed personal, address and ID details, and logs in with
            // its own username rather than the email.
            it.copy(
                ntbPersonalInfo = NtbPersonalInfo(
                    NtbName("Jane", lastName = "Smith"),
                    noOtherName = true,
                    dateOfBirth = "29/01/1981",
                    emailAddress = "test@gmail.com",
                    mobile = "0491570006"),
                isPostalAddressSameAsResidential = true,
                ntbResidential = mailingAddress,
                ntbIdDocs = NtbIdDocs(
                    true,
                    true,
                    "2932399",
                    "12345355",
                    "NSW",
                    "NI29880298"),
                password = "Mypa55word",
                username = "myusername",
                useEmailAsMacId = false)
        }.ignoreElement()

    /**
     * Acts only when productId equals this one code; any other product leaves the application ID
     * as it is.
     */
    private fun updateApplicationId(step: ApplicationStep): Completable {
        return newToBankRepository.getLocalState().doOnSuccess { localState ->
            if (localState.productId == "BS001MBLBSA001") {
                // The checks run from the later step down. A step at or after CREATE_APPLICATION
                // but before SECOND_APPLICANT_CREATE_LOGIN gets "_bos_single", and steps before
                // CREATE_APPLICATION push nothing.
                if (step >= ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN) {
                    applicationIdBehavior.onNext("_bos_multiple")
                } else if (step >= ApplicationStep.CREATE_APPLICATION) {
                    applicationIdBehavior.onNext("_bos_single")
                }
            }
        }.ignoreElement()
    }

    // Steps after login need a mock unverified session token.
    private fun registerTokenDetails(step: ApplicationStep) {
        // The comparison is strict, so CREATE_LOGIN itself gets no token and only steps with a
        // higher code do.
        if (step.code > ApplicationStep.CREATE_LOGIN.code) {
        ntbSessionManager.setTokenDetails(
            NtbTokenDetails(
                "K8LgvXvugkGyCyIegcSiFpLrU3KG",
                "NTB_UNVERIFIED",
                3599L,
                "xbCaCIScI3arDqg22UbiLMPy0j9m3tAc",
                7199L,
                null,
                null
            )
        )
        }
    }

    /**
     * The token and fallback ID are set eagerly on every call, but the repository writes happen
     * only when the returned Completable is subscribed.
     */
    fun onStepChanged(step: ApplicationStep): Completable {
        registerTokenDetails(step)

        // A non-blank ID already in the subject is kept. Because this push happens at call time,
        // the product-specific value from updateApplicationId overrides it once the chain runs.
        if (step.isAfterCreateApplication() && applicationIdBehavior.getValue().isNullOrBlank()) {
            applicationIdBehavior.onNext(mockApplicationId)
        }

        // Branch order matters: every step before CREATE_APPLICATION becomes SINGLE first, and
        // second-applicant steps take precedence over the three named steps. Any other step leaves
        // the joint type untouched.
        val localStateUpdate = when {
            !step.isAfterCreateApplication() -> updateJointType(NtbLocalState.JointType.SINGLE)
            step.isSecondApplicantStep() -> updateJointType(NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER)
            step == ApplicationStep.ARE_THEY_MAC_CUSTOMER -> updateJointType(NtbLocalState.JointType.JOINT)
            step == ApplicationStep.LOOK_CUSTOMER_UP -> updateJointType(NtbLocalState.JointType.JOINT_EXISTING_MAC)
            step == ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> updateJointType(NtbLocalState.JointType.JOINT_NEW)
            else -> Completable.complete()
        }

        // Each part starts only after the previous one completes, so an error in any part stops
        // the parts after it from running.
        return localStateUpdate
            .andThen(updateApplicationId(step))
            .andThen(mockParty())
         .andThen(mockBusinessState())
    }
}
