/*
 * Declares the reactive contract PaymentModel uses for payment timing: a result for an account and
 * recipient, an optional result for a template, and a text description of a schedule.
 */
package app.payments

import au.com.valrevan.repository.payment.model.TimingPaymentResult
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.RecipientDto
import option.Option
import io.reactivex.Single

interface TimingPaymentService {

	fun submitTimingPayment(accountId: String, recipient: RecipientDto, reference: String): Single<TimingPaymentResult>

	fun submitTimingPaymentTemplate(paymentTemplate: PaymentTemplateDto): Single<Option<TimingPaymentResult>>

	/**
	 * Takes a nullable schedule, which PaymentModel passes straight through.
	 */
	fun describeSchedule(paymentSchedule: PaymentScheduleDto?): Single<String>

}
