package app.payment.flow

import accountselector.CreditCardRepaymentFragment
import android.os.Bundle
import app.common.PreferenceStore2
import app.payment.flow.PaymentStep.*
import app.payments.PaymentModel
import app.reactive.toSingle
import app.security.EncryptedRepository
import app.util.toArrayList
import com.valrevan.service.api.payment.helper.isEftRequired
import com.valrevan.service.api.payment.helper.isInternalTransfer
import com.valrevan.service.api.payment.helper.isPayIdPayment
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Single
import java.util.Stack

/**
 * Payment flow class to control what step to go based on different payment type set from [PaymentTemplateDto]
 */
class PaymentFlow(private val paymentModel: PaymentModel,
                  private val flagEnabled: Boolean,
                  private val remoteConfig: PreferenceStore2,
                  private val encryptedRepository: EncryptedRepository,
                  private val creditCardRepaymentEnabled: Boolean) : PaymentFlowNavigator {
    private var currentStep: PaymentStep = PAYMENT_START
    private var paymentFlowStack: Stack<PaymentStep> = Stack()

    /**
     * Apply the next steps and push to stack accordingly
     */
    private fun advanceSteps(nextSteps: List<PaymentStep>) = when (nextSteps.last()) {
        PaymentStep.NOT_FOUND -> listOf(NOT_FOUND)
        else -> {
            // does the next step exist in the stack already
            var exists = false
            // Moving to a step already on the stack unwinds back to it. Example: stack
            // [PAYMENT_START, ACCOUNT_SELECTOR_LIST_FROM_ONLY, PAYEE_SELECTOR] moving to
            // PAYEE_SELECTOR leaves [PAYMENT_START, ACCOUNT_SELECTOR_LIST_FROM_ONLY] and the
            // current step is not pushed.
            nextSteps.forEach { step ->
                // look for the step within the stack
                if (paymentFlowStack.contains(step)) {
                    exists = true
                    // exists in the stack, pop the stack up to the point where the step is located
                    while (paymentFlowStack.pop() != step) {
                        // do nothing
                    }
                }
            }

            // Editor and verification steps are never pushed, so going back from the following
            // step skips them.
            when (currentStep) {
                // these steps are not pushed to the stack
                PAYEE_EDITOR, NEW_PAYEE, VERIFY_PAYID -> Unit
                // does not exist in the stack, push the current for back navigation
                else -> if (!exists) paymentFlowStack.push(currentStep)
            }
            paymentFlowStack.addAll(nextSteps.subList(0, nextSteps.size - 1))
            currentStep = nextSteps.last()
            nextSteps
        }
    }

    /**
     * Fallback next step for steps not handled by the payment type specific flow
     */
    private fun defaultNextSteps(currentStep: PaymentStep,
                                 template: PaymentTemplateDto): List<PaymentStep> {
        val nextStep = when (currentStep) {
            PAYEE_EDITOR -> PAYEE_SELECTOR
            VERIFY_PAYID, ENTER_CRN, ENTER_EFT -> PAYMENT_DETAILS
            // An invalid EFT on a template that requires one sends the user back to ENTER_EFT
            // instead of confirming.
            PAYMENT_DETAILS, CC_REPAYMENT_DIAL -> if (template.isEftRequired() && template.isInvalidEft) ENTER_EFT else PAYMENT_CONFIRM
            PAYMENT_CONFIRM -> PAYMENT_SUCCESS
            PAYMENT_SUCCESS -> finishedStep(template)
            PAYMENT_FEEDBACK -> PAYMENT_FINISHED
            else -> NOT_FOUND
        }
        return nextStep.singleton()
    }

    /**
     * Determine the destination of the existing steps
     */
    private fun resolveNextSteps(currentStep: PaymentStep,
                                 template: PaymentTemplateDto): List<PaymentStep> {
        return when {
            // Transfer
            template.isInternalTransfer() && !template.isPayingFromPreSelected && !template.isPayingToPreSelected -> when (currentStep) {
                PAYMENT_START -> ACCOUNT_SELECTOR_LIST_FROM_ONLY.singleton()
                ACCOUNT_SELECTOR_LIST_FROM_ONLY -> ACCOUNT_SELECTOR_LIST_TO_ONLY.singleton()
                ACCOUNT_SELECTOR_LIST_TO_ONLY -> PAYMENT_DETAILS.singleton()
                else -> defaultNextSteps(currentStep, template)
            }
            template.isInternalTransfer() && template.isPayingFromPreSelected -> when (currentStep) {
                PAYMENT_START -> ACCOUNT_SELECTOR_LIST_TO_ONLY.singleton()
                ACCOUNT_SELECTOR_LIST_TO_ONLY -> PAYMENT_DETAILS.singleton()
                else -> defaultNextSteps(currentStep, template)
            }
            template.isInternalTransfer() && template.isPayingToPreSelected -> when (currentStep) {
                PAYMENT_START -> ACCOUNT_SELECTOR_LIST_FROM_ONLY.singleton()
                ACCOUNT_SELECTOR_LIST_FROM_ONLY ->
                    if (creditCardRepaymentEnabled && template.isCreditCardRepayment) {
                        // Marks the repayment screen active as a side effect before the step is
                        // returned.
                        CC_REPAYMENT_DIAL.apply { CreditCardRepaymentFragment.setActive(true) }.singleton()
                    } else {
                        PAYMENT_DETAILS.singleton()
                    }
                else -> defaultNextSteps(currentStep, template)
            }

            // Payment-In
            !template.isInternalTransfer() && !template.isPayingFromPreSelected && !template.isPayingToPreSelected -> when (currentStep) {
                NEW_PAYEE,
                PAYEE_SELECTOR -> payeeNextSteps(currentStep, template)
                PAYMENT_START -> ACCOUNT_SELECTOR_LIST_FROM_ONLY.singleton()
                ACCOUNT_SELECTOR_LIST_FROM_ONLY -> PAYEE_SELECTOR.singleton()
                else -> defaultNextSteps(currentStep, template)
            }
            !template.isInternalTransfer() && template.isPayingFromPreSelected -> when (currentStep) {
                NEW_PAYEE,
                PAYEE_SELECTOR -> payeeNextSteps(currentStep, template)
                PAYMENT_START -> PAYEE_SELECTOR.singleton()
                else -> defaultNextSteps(currentStep, template)
            }
            !template.isInternalTransfer() && template.isPayingToPreSelected -> when (currentStep) {
                PAYMENT_START -> ACCOUNT_SELECTOR_LIST_FROM_ONLY.singleton()
                ACCOUNT_SELECTOR_LIST_FROM_ONLY -> payeeNextSteps(currentStep, template)
                else -> defaultNextSteps(currentStep, template)
            }
            else -> NOT_FOUND.singleton()
        }
    }

    /**
     * A new payee skips the CRN and PayID steps. When EFT is required it also pushes ENTER_EFT and
     * lands directly on PAYMENT_DETAILS.
     */
    private fun payeeNextSteps(currentStep: PaymentStep,
                               template: PaymentTemplateDto) = when {
        // crn required
        template.isCrnRequired && currentStep != NEW_PAYEE -> ENTER_CRN.singleton()

        // eft required
        template.isEftRequired() -> {
            if (currentStep != NEW_PAYEE) {
                ENTER_EFT.singleton()
            } else {
                listOf(ENTER_EFT, PAYMENT_DETAILS)
            }
        }

        // payid flow required
        template.isPayIdPayment() && currentStep != NEW_PAYEE -> VERIFY_PAYID.singleton()

        // go to payment details
        else -> PAYMENT_DETAILS.singleton()
    }

    /**
     * A resumable template at PAYMENT_START chains resolved steps until PAYMENT_DETAILS (or
     * CC_REPAYMENT_DIAL for a credit card repayment), so the
     * whole skipped path lands on the stack for back navigation. Example: an unselected payment
     * needing a CRN gives [ACCOUNT_SELECTOR_LIST_FROM_ONLY, PAYEE_SELECTOR, ENTER_CRN,
     * PAYMENT_DETAILS].
     */
    private fun getNextSteps(): Single<List<PaymentStep>> = paymentModel.defaultPaymentTemplate.map { template ->
        when {
            this.currentStep == PAYMENT_START && template.isResumable -> {
                // build the next steps if the current template is resumable
                val nextSteps = arrayListOf<PaymentStep>()
                nextSteps.addAll(resolveNextSteps(this.currentStep, template))
                while (nextSteps.last() != PAYMENT_DETAILS && nextSteps.last() != CC_REPAYMENT_DIAL) {
                    nextSteps.addAll(resolveNextSteps(nextSteps.last(), template))
                }
                nextSteps
            }
            else -> resolveNextSteps(this.currentStep, template)
        }
    }

    /**
     * Get the last step in the stack
     */
    private fun lastStackStep(): Single<PaymentStep> = Single.defer { paymentFlowStack.lastElement().toSingle() }

    /**
     * Step to go when payment is finished: the rating of the payment while its feedback is on
     */
    private fun finishedStep(template: PaymentTemplateDto): PaymentStep {
        return if (flagEnabled) PAYMENT_FEEDBACK else PAYMENT_FINISHED
    }

    private fun PaymentStep.singleton(): List<PaymentStep> = listOf(this)

    override fun getCurrentStep() = currentStep

    override fun moveToNextStep(): Single<List<PaymentStep>> {
        return getNextSteps()
                .map { newStep -> advanceSteps(newStep) }
                .onErrorReturn { listOf(NOT_FOUND) }
    }

    override fun moveToPreviousStep(): Single<PaymentStep> {
        // An empty stack gives NOT_FOUND even for the steps below, because the stack top is read
        // first.
        return lastStackStep().map {
            when (currentStep) {
                PAYMENT_FINISHED -> NOT_FOUND
                // Going back from these steps ends the flow rather than popping.
                PAYMENT_START, PAYMENT_SUCCESS, PAYMENT_FEEDBACK -> advanceSteps(listOf(PAYMENT_FINISHED)).last()
                else -> {
                    // get the stack top item as the current step
                    currentStep = paymentFlowStack.pop()
                    currentStep
                }
            }
        }.onErrorReturn {
            NOT_FOUND
        }
    }

    override fun moveToStep(newStep: PaymentStep): Single<List<PaymentStep>> {
        return Single.defer {
            when (newStep) {
                // Only the payee editor and new payee screens can be opened directly. Any other
                // request returns NOT_FOUND without changing state.
                PAYEE_EDITOR, NEW_PAYEE -> advanceSteps(listOf(newStep))
                else -> listOf(NOT_FOUND)
            }.toSingle()
        }
    }

    /**
     * Restore the payment flow stack from saved instance state
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        (savedInstanceState?.getSerializable(STATUS_PAYMENT_FLOW_STACK) as? ArrayList<PaymentStep>)?.also {
            // Each saved value is restored independently. A missing or mistyped entry keeps the
            // current value.
            paymentFlowStack.clear()
            paymentFlowStack.addAll(it)
        }
        (savedInstanceState?.getSerializable(STATUS_CURRENT_PAYMENT_STEP) as? PaymentStep)?.also {
            currentStep = it
        }
    }

    /**
     * Save the info about the [currentStep] and [paymentFlowStack]
     * To be used for saving them to [Bundle] for restoring later
     */
    override fun saveInstanceState(outState: Bundle) {
        outState.putSerializable(STATUS_CURRENT_PAYMENT_STEP, currentStep)
        // Saved as an ArrayList so it matches the cast used when restoring.
        outState.putSerializable(STATUS_PAYMENT_FLOW_STACK, paymentFlowStack.toArrayList())
    }

    companion object {
        private const val STATUS_PAYMENT_FLOW_STACK = "status_payment_flow_stack"
        private const val STATUS_CURRENT_PAYMENT_STEP = "status_current_payment_step"
    }

}
