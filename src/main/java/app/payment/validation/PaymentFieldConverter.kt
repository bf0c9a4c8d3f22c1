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
import p00.o_2
import p00.u_2

class PaymentFieldConverter(private val mAccountsRepository: AccountRepository,
                            private val mPermissionsRepository: PaymentPermissionGate,
                            private val mKronosRepository: TimeSource,
                            private val mIoScheduler: u_2) {
    private fun getDenial2(dto: PaymentTemplateDto): o_2<PaymentPermissionGate.Denial> {
        // Without a source account, no permission check is requested.
        val fromAccountId = dto.fromAccountId ?: return o_2.p0(null)
        // Internal transfers name the destination by recipient account id; other payment types use
        // the payee id.
        val toAccountId = if ("internal_transfer" == dto.paymentType) dto.recipient?.toAccountId else dto.recipient?.toPayee?.id
        // paymentType is asserted non-null, so a template without one throws here.
        return mPermissionsRepository.validatePaymentRequest(toAccountId, dto.paymentType!!, fromAccountId, dto.scheduleDto?.scheduleType)
    }

    fun convert2(paymentTemplate: PaymentTemplateDto, fieldValidator: FieldValidator<*>): o_2<Option<Field2>> {
        // These codes must match each validator's getFieldType; InsufficientFundsValidator, for
        // example, returns 0.
        return when (fieldValidator.getFieldType()) {
            // reference field
            3 -> {
                val observable = o_2.x {
                    o_2.p0(CrnField(paymentTemplate.reference))
                }
                observable.toOptionalObservable()
            }
            // amount field, checked against the source account
            0 -> {
                // With no source account there is no balance to compare, so no amount field is
                // produced.
                val fromAccountId = paymentTemplate.fromAccountId ?: return o_2.p0(None)
                // scheduleDto and its scheduleType are asserted non-null when the amount field is
                // built.
                mAccountsRepository.getAccount(fromAccountId)
                        .J { account ->
                            AmountField(paymentTemplate.amount, account.effectiveAvailableBalance, null, paymentTemplate.scheduleDto!!.scheduleType!!)
                        }.D { fieldToValidate ->
                            getDenial2(paymentTemplate)
                                    .r0{ denial ->
                                        if (!denial.isDueToSchedule) {
                                            // Schedule denials are left to the date field, so each
                                            // denial shows on only one field.
                                            fieldToValidate.denialMessage = denial.reason
                                        }
                                        fieldToValidate
                                    }
                                    .w(fieldToValidate)
                                    .toOptionalObservable()
                        }
            }
            // payment date field
            1 -> {
                o_2.x {
                    o_2.p0(mKronosRepository.now("yyyy-MM-dd"))
                }.W0(mIoScheduler)
                    .r0 { currentDateStr ->
                        val date = if (ScheduleType.IMMEDIATE.name.equals(paymentTemplate.scheduleDto?.scheduleType, ignoreCase = true)) currentDateStr else paymentTemplate.scheduleDto?.nextPaymentDate
                        // Immediate payments use today's date; others use nextPaymentDate, which
                        // may be null.
                        ScheduledDateField(date, currentDateStr, paymentTemplate.paymentType!!, null)
                    }.Y { dateFieldToValidate ->
                        getDenial2(paymentTemplate)
                                .r0 {denial ->
                                    if (denial.isDueToSchedule) {
                                        // Only schedule denials are shown here; the amount field
                                        // takes the rest.
                                        dateFieldToValidate.setMessage(denial.reason)
                                    }
                                    dateFieldToValidate
                                }
                    }.r0 { option(it) }
            }
            // EFT field
            6 -> o_2.x { o_2.p0(EftField(paymentTemplate.eft, paymentTemplate.isEftRequired())) }.toOptionalObservable()
            else -> o_2.S(UnsupportedOperationException("Not supported yet - " + fieldValidator.getFieldType()))
        }


    }
}
