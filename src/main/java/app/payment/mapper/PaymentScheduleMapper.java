/*
 * Copies a PaymentScheduleDto's next, last and first payment dates and its frequency into a new
 * PaymentSchedule; PaymentRequestMapper2 uses it for a request's schedule.
 */
package app.payment.mapper;

import au.com.valrevan.repository.payment.model.PaymentSchedule;

import com.valrevan.service.api.payment.model.PaymentScheduleDto;

public class PaymentScheduleMapper {

    public PaymentScheduleMapper() {

    }

    public PaymentSchedule toPaymentSchedule(PaymentScheduleDto paymentScheduleDto) {
        PaymentSchedule paymentSchedule = new PaymentSchedule();
        paymentSchedule.setNextPaymentDate(paymentScheduleDto.getNextPaymentDate());
        // A null schedule type is skipped, so setScheduleType never receives null and the schedule
        // keeps the type it had after construction.
        if (paymentScheduleDto.getScheduleType() != null) {
            paymentSchedule.setScheduleType(paymentScheduleDto.getScheduleType());
        }
        paymentSchedule.setLastPaymentDate(paymentScheduleDto.getLastPaymentDate());
        paymentSchedule.setFrequency(paymentScheduleDto.getFrequency());
        paymentSchedule.setFirstPaymentDate(paymentScheduleDto.getFirstPaymentDate());

        return paymentSchedule;
    }
}
