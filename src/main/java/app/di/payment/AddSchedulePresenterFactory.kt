/*
 * Builds a PaymentSchedulePresenter, exposed as LocationServicesPresenter. The template id and an
 * optional payment id are captured when the factory is constructed. Each
 * createAddSchedulePresenter call combines them with the two schedulers, payment model, payee and
 * user repositories, analytics and error handler.
 */
package app.di.payment

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.auth.UserRepository
import app.payments.PayeeRepository
import app.payments.PaymentModel
import app.payment.template.LocationServicesPresenter
import app.payment.template.PaymentSchedulePresenter
import io.reactivex.Scheduler

/**
 * paymentId is nullable and goes to the presenter unchanged, so a factory built with null produces
 * presenters that receive null. mPaymentTemplateId is always non-null.
 */
class AddSchedulePresenterFactory(private val mPaymentTemplateId : String, private val paymentId: String?) {

    /**
     * Both schedulers are typed Scheduler, so swapping them still compiles. The stored template and
     * payment ids go between payeeRepository and analytics in the constructor call.
     */
    fun createAddSchedulePresenter(schedulerUi: Scheduler,
                                   schedulerIo: Scheduler,
                                   paymentModel: PaymentModel,
                                   payeeRepository: PayeeRepository,
                                   analytics: AnalyticsTracker,
                                   channelServiceErrorHandler: DefaultErrorHandler,
                                   userRepository: UserRepository) : LocationServicesPresenter
            = PaymentSchedulePresenter(schedulerUi,
            schedulerIo,
            paymentModel,
            payeeRepository,
            mPaymentTemplateId,
            paymentId,
            analytics,
            channelServiceErrorHandler,
            userRepository)

}
