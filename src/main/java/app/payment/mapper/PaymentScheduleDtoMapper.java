/*
 * Works in the opposite direction to PaymentScheduleMapper, building a PaymentScheduleDto from a
 * PaymentSchedule by copying its dates and frequency.
 */
package app.payment.mapper;

import au.com.valrevan.repository.payment.model.PaymentSchedule;

import com.valrevan.service.api.payment.model.PaymentScheduleDto;

public class PaymentScheduleDtoMapper {

    public PaymentScheduleDtoMapper() {
    }

    public PaymentScheduleDto toScheduleDto(PaymentSchedule paymentSchedule) {
        PaymentScheduleDto scheduleDto = new PaymentScheduleDto();
        scheduleDto.setNextPaymentDate(paymentSchedule.getNextPaymentDate());
        // A schedule type equal to "not_set" is left off the DTO, so the DTO's scheduleType is set
        // only for other values.
        if (!paymentSchedule.getScheduleType().equals("not_set")) {
            scheduleDto.setScheduleType(paymentSchedule.getScheduleType());
        }
        scheduleDto.setLastPaymentDate(paymentSchedule.getLastPaymentDate());
        scheduleDto.setFrequency(paymentSchedule.getFrequency());
        scheduleDto.setFirstPaymentDate(paymentSchedule.getFirstPaymentDate());

        return scheduleDto;
    }
}
