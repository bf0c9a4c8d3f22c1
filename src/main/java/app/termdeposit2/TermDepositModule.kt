package app.termdeposit2

import analytics.AnalyticsTracker
import app.termdeposit.flow.TermDepositFlowNavigator
import app.termdeposit.flow.TermDepositFlowNavigatorImpl
import javax.inject.Named
import p00.u_2
import reactive.subject.a_2
import termdeposit.TermDepositRepository

/**
 * Both ids default to null, so the named providers below can return null when the flow starts
 * without a product or application.
 */
class TermDepositModule(
    private val productId: String? = null,
    private val applicationId: String? = null
) {

    @Named("term_deposit_product_id")
    fun termDepositProductId() = productId

    @Named("term_deposit_application_id")
    fun termDepositApplicationId() = applicationId

    @Named("application_id_subject")
    fun applicationIdSubject(): a_2<String> {
        return a_2.w1()
    }

    fun termDepositFlowNavigator(
        analytics: AnalyticsTracker,
        ioScheduler: u_2,
        @Named("application_id_subject") applicationIdSubject: a_2<String>,
        termDepositRepository: TermDepositRepository
    ): TermDepositFlowNavigator {
        // The subject passed in is the one qualified as "application_id_subject". The scheduler
        // goes in first, ahead of analytics.
        return TermDepositFlowNavigatorImpl(ioScheduler, analytics, applicationIdSubject, termDepositRepository)
    }

    companion object
}
