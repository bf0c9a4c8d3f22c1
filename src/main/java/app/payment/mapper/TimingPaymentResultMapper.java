/*
 * Turns a TimingPaymentResultDto into a TimingPaymentResult: the base transformer creates the
 * result, then the two payment dates are copied across.
 */
package app.payment.mapper;

import app.accounts.BaseDtoTransformer;

import au.com.valrevan.repository.payment.model.TimingPaymentResult;

import com.valrevan.service.api.payment.model.TimingPaymentResultDto;

import teldalia.MessageWalletException;

public class TimingPaymentResultMapper extends BaseDtoTransformer<TimingPaymentResult, TimingPaymentResultDto> {
    public TimingPaymentResult toTimingPaymentResult(TimingPaymentResultDto timingPaymentResultDto) throws MessageWalletException {
        TimingPaymentResult timingPaymentResult = super.transform(timingPaymentResultDto);
        // The names differ between the two sides: the DTO's date fields feed the model's time
        // setters, one for arriving in the payee account and one for leaving the account.
        timingPaymentResult.setTimeArrivalInPayeeAccount(timingPaymentResultDto.datePaymentArrivingInPayeeAccount);
        timingPaymentResult.setTimeLeavingFromAccount(timingPaymentResultDto.datePaymentLeavingAccount);

        return timingPaymentResult;
    }
}
