/*
 * Builds an Observable emitting the Field a validator checks, chosen by its fieldType and filled
 * from a PaymentTemplateDto. Reference and EFT fields come from the template alone, and unknown
 * types emit an error. The amount and date branches also ask the permission gate for denials.
 * Denials not caused by the schedule go into the amount field's denialMessage, and schedule
 * denials go into the date field's message, so each validator reports only its own kind.
 */
package app.payment.validation

import accounts.AccountRepository
import app.payments2.PaymentPermissionGate
import app.reactive.toOptionalObservable
import app.time.TimeSource
import au.com.valrevan.repository.payment.model.ScheduleType
import com.valrevan.service.api.payment.helper.isEftRequired
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import option.None
import option.Option
import option.option
import io.reactivex.Observable
import io.reactivex.Scheduler

class PaymentFieldConverter(private val mAccountsRepository: AccountRepository,
                            private val mPermissionsRepository: PaymentPermissionGate,
                            private val mKronosRepository: TimeSource,
                            private val mIoScheduler: Scheduler) {
    /**
     * Emits nothing when there is no source account, so callers keep the unchanged field through
     * defaultIfEmpty. The destination is the target account for internal transfers and the payee
     * id otherwise.
     */
    private fun getDenial2(dto: PaymentTemplateDto): Observable<PaymentPermissionGate.Denial> {
        val fromAccountId = dto.fromAccountId ?: return Observable.empty()
        val toAccountId = if ("internal_transfer" == dto.paymentType) dto.recipient?.toAccountId else dto.recipient?.toPayee?.id
        return mPermissionsRepository.validatePaymentRequest(toAccountId, dto.paymentType!!, fromAccountId, dto.scheduleDto?.scheduleType)
    }

    fun convert2(paymentTemplate: PaymentTemplateDto, fieldValidator: FieldValidator<*>): Observable<out Option<Field>> {
        return when (fieldValidator.fieldType) {
            // reference field
            3 -> {
                // defer reads the reference when the Observable is subscribed, not when convert2
                // is called.
                val observable = Observable.defer {
                    Observable.just(CrnField(paymentTemplate.reference))
                }
                observable.toOptionalObservable()
            }
            // amount field, checked against the source account
            0 -> {
                // Without a source account there is no balance to compare, so an empty Option is
                // emitted instead of a field.
                val fromAccountId = paymentTemplate.fromAccountId ?: return Observable.just(None)
                // This branch requires scheduleDto and its scheduleType to be non-null; the
                // mapping throws otherwise.
                mAccountsRepository.getAccount(fromAccountId)
                        .map { account ->
                            AmountField(paymentTemplate.amount, account.effectiveAvailableBalance, null, paymentTemplate.scheduleDto!!.scheduleType!!)
                        }.flatMapObservable { fieldToValidate ->
                            getDenial2(paymentTemplate)
                                    .map{ denial ->
                                        if (!denial.isDueToSchedule) {
                                            // If several denials are emitted, the last
                                            // non-schedule reason stays set on this same field
                                            // object.
                                            fieldToValidate.denialMessage = denial.reason
                                        }
                                        fieldToValidate
                                    }
                                    .defaultIfEmpty(fieldToValidate)
                                    .toOptionalObservable()
                        }
            }
            // payment date field
            1 -> {
                Observable.defer {
                    Observable.just(mKronosRepository.getDateFormatted("yyyy-MM-dd"))
                }.subscribeOn(mIoScheduler)
                    .map { currentDateStr ->
                        val date = if (ScheduleType.IMMEDIATE.name == paymentTemplate.scheduleDto?.scheduleType) currentDateStr else paymentTemplate.scheduleDto?.nextPaymentDate
                        // Immediate payments are dated with today's formatted date. Other payments
                        // use nextPaymentDate, which is null when the template has no schedule.
                        ScheduledDateField(date, currentDateStr, paymentTemplate.paymentType!!, null)
                    }.flatMap { dateFieldToValidate ->
                        getDenial2(paymentTemplate)
                                .map {denial ->
                                    if (denial.isDueToSchedule) {
                                        // Only schedule-caused denials land here, mirroring the
                                        // amount branch's filter.
                                        dateFieldToValidate.message = denial.reason
                                    }
                                    dateFieldToValidate
                                }
                                .defaultIfEmpty(dateFieldToValidate)
                    }.map { option(it) }
            }
            // EFT field
            6 -> Observable.defer { Observable.just(EftField(paymentTemplate.eft, paymentTemplate.isEftRequired())) }.toOptionalObservable()
            else -> Observable.error(UnsupportedOperationException("Not supported yet - " + fieldValidator.fieldType))
        }


    }
}
