/*
 * Supplies the dependencies for the offset application: a step flow and an application service
 * built from the analytics tracker, scheduler and repositories passed in. It also holds three
 * optional named string values.
 */
package app.di4

import analytics.AnalyticsTracker
import app.offset2.OffsetApplicationService
import app.offset2.OffsetApplicationService2
import app.auth.UserRepository
import accounts.AccountRepository
import au.com.valrevan.account.model.AddressModel
import offset.flow.OffsetApplicationFlowNavigatorImpl
import offset.flow.OffsetStepFlow
import offset2.OffsetService
import io.reactivex.Scheduler
import javax.inject.Named

class OffsetModule constructor(
    @get:Named("offset_product_id")
    val productId: String? = null,
    @get:Named("offset_application_id")
    val applicationId: String? = null,
    @get:Named("preselected_mortgage_account_resource_id")
    val preSelectedMortgageAccountId: String? = null
) {

    /**
     * Builds the step flow as an OffsetApplicationFlowNavigatorImpl, passing the scheduler first
     * and analytics second, the reverse of this method's parameter order.
     */
    fun provideOffsetTracker(analytics: AnalyticsTracker, ioScheduler: Scheduler): OffsetStepFlow {
        return OffsetApplicationFlowNavigatorImpl(ioScheduler, analytics)
    }

    /**
     * Returns an OffsetApplicationService2 built from all six inputs, passed in the same order
     * they arrive.
     */
    fun provideOffsetApplicationUseCase(analytics: AnalyticsTracker, ioScheduler: Scheduler, addressModel: AddressModel, accountsRepository: AccountRepository, userRepository: UserRepository, offsetRepository: OffsetService): OffsetApplicationService {
        return OffsetApplicationService2(analytics, ioScheduler, addressModel, accountsRepository, userRepository, offsetRepository)
    }
}
