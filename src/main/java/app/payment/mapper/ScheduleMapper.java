/*
 * Maps a transaction ScheduleDto to a Schedule by reading the DTO's public fields directly. It
 * copies the dates, frequency, requested date and frequency multiplier as they are.
 */
package app.payment.mapper;

import au.com.valrevan.repository.transaction.model.Schedule;

import com.valrevan.service.api.transaction.model.ScheduleDto;

public class ScheduleMapper {

    public ScheduleMapper() {
    }

    public Schedule toSchedule(ScheduleDto scheduleDto) {
        Schedule schedule = new Schedule();
        // Only the schedule type is null-checked; every other field is copied even when it is
        // null.
        if (scheduleDto.scheduleType != null) {
            schedule.setScheduleType(scheduleDto.scheduleType);
        }
        schedule.setLastPaymentDate(scheduleDto.lastPaymentDate);
        schedule.setNextPaymentDate(scheduleDto.nextPaymentDate);
        schedule.setFirstPaymentDate(scheduleDto.firstPaymentDate);
        schedule.setFrequency(scheduleDto.frequency);
        schedule.setRequestedDate(scheduleDto.requestedDate);
        schedule.setFrequencyMultiplier(scheduleDto.frequencyMultiplier);
        return schedule;
    }
}
