/*
 * Supplies term deposit dependencies: the optional product and application ids given at
 * construction, each under its own @Named qualifier, a BehaviorSubject for application ids, and a
 * flow navigator built over that subject.
 */
package app.termdeposit2

import analytics.AnalyticsTracker
import app.termdeposit.flow.TermDepositFlowNavigator
import app.termdeposit.flow.TermDepositFlowNavigatorImpl
import javax.inject.Named
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import app.termdeposit3.TermDepositService

class TermDepositModule(
    private val productId: String? = null,
    private val applicationId: String? = null
) {

    @Named("term_deposit_product_id")
    fun termDepositProductId() = productId

    @Named("term_deposit_application_id")
    fun termDepositApplicationId() = applicationId

    @Named("application_id_subject")
    fun applicationIdSubject(): BehaviorSubject<String> {
        // Each call returns a new, empty subject, so consumers share emitted ids only if they
        // receive the same instance.
        return BehaviorSubject.create()
    }

    fun termDepositFlowNavigator(
        analytics: AnalyticsTracker,
        ioScheduler: Scheduler,
        @Named("application_id_subject") applicationIdSubject: BehaviorSubject<String>,
        termDepositRepository: TermDepositService
    ): TermDepositFlowNavigator {
        // The scheduler is passed before analytics, the reverse of this method's parameter order.
        return TermDepositFlowNavigatorImpl(ioScheduler, analytics, applicationIdSubject, termDepositRepository)
    }

    companion object
}
