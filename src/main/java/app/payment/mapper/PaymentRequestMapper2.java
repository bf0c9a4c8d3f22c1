/*
 * Converts a PaymentRequestDto into a PaymentRequest. The base TwoFaResponseDtoTransformer's
 * toModel produces the starting object. The plain fields are then copied one by one, and five
 * optional fields are copied only when present. The schedule and authorization are handed to
 * nested mappers, which are created once per instance and kept in public final fields, so
 * PaymentRequestListMapper reuses them for every request it maps.
 */
package app.payment.mapper;

import app.twofa.TwoFaResponseDtoTransformer;

import au.com.valrevan.repository.payment.model.PaymentRequest;

import com.valrevan.service.api.payment.model.PaymentRequestDto;

public class PaymentRequestMapper2 extends TwoFaResponseDtoTransformer<PaymentRequest, PaymentRequestDto> {
    public final PaymentScheduleMapper scheduleMapper;
    public final AuthorizationMapper2 authorizationMapper2;

    public PaymentRequestMapper2(){
        scheduleMapper = new PaymentScheduleMapper();
        authorizationMapper2 = new AuthorizationMapper2();
    }

    public PaymentRequest toPaymentRequest(PaymentRequestDto paymentRequestDto){
        // toModel runs first and supplies the object; every setter below is applied to what it
        // returns, after whatever it filled in.
        PaymentRequest paymentRequest = super.toModel(paymentRequestDto);
        // These fields are copied unconditionally, so a null from the DTO is passed straight to
        // the setter.
        paymentRequest.setId(paymentRequestDto.getId());
        paymentRequest.set_checksum(paymentRequestDto.get_checksum());
        paymentRequest.setAccountType(paymentRequestDto.getAccountType());
        paymentRequest.setAction(paymentRequestDto.getAction());
        paymentRequest.setAlreadyAuthedByUser(paymentRequestDto.getAlreadyAuthedByUser());
        paymentRequest.setAmount(paymentRequestDto.getAmount());
        paymentRequest.setBillerCode(paymentRequestDto.getBillerCode());
        paymentRequest.setBillerShortName(paymentRequestDto.getBillerShortName());
        paymentRequest.setBpayReceiptNumber(paymentRequestDto.getBpayReceiptNumber());
        paymentRequest.setChannelId(paymentRequestDto.getChannelId());
        paymentRequest.setEftCode(paymentRequestDto.getEftCode());
        paymentRequest.setDescription(paymentRequestDto.getDescription());
        paymentRequest.setFromAccountName(paymentRequestDto.getFromAccountName());
        paymentRequest.setFromAccountId(paymentRequestDto.getFromAccountId());
        paymentRequest.setReceiptNumber(paymentRequestDto.getReceiptNumber());
        paymentRequest.setRemitter(paymentRequestDto.getRemitter());
        paymentRequest.setRsaTransactionId(paymentRequestDto.getRsaTransactionId());
        paymentRequest.setToAccountId(paymentRequestDto.getToAccountId());
        paymentRequest.setToAccountNumber(paymentRequestDto.getToAccountNumber());
        paymentRequest.setBsbCode(paymentRequestDto.getBsbCode());
        paymentRequest.setFromAccountNumber(paymentRequestDto.getFromAccountNumber());
        paymentRequest.setReferenceNumber(paymentRequestDto.getReferenceNumber());
        paymentRequest.setToAccountName(paymentRequestDto.getToAccountName());
        paymentRequest.setPayId(paymentRequestDto.getPayId());
        paymentRequest.setPayIdName(paymentRequestDto.getPayIdName());
        paymentRequest.setPayIdType(paymentRequestDto.getPayIdType());
        paymentRequest.setEndToEndId(paymentRequestDto.getEndToEndId());
        paymentRequest.setServiceLevel(paymentRequestDto.getServiceLevel());
        paymentRequest.setCreationDateTime(paymentRequestDto.getCreationDateTime());
        // The next three values are guarded: when the DTO holds null for one, its setter is not
        // called and the PaymentRequest keeps the value it already had.
        if (paymentRequestDto.getPaymentType() != null) {
            paymentRequest.setPaymentType(paymentRequestDto.getPaymentType());
        }
        if (paymentRequestDto.getStatus() != null) {
            paymentRequest.setStatus(paymentRequestDto.getStatus());
        }
        if (paymentRequestDto.getScheduleType() != null) {
            paymentRequest.setScheduleType(paymentRequestDto.getScheduleType());
        }
        // The nested schedule and authorization are converted only when present, because both
        // mappers read from their argument straight away and would throw NullPointerException on
        // null.
        if (paymentRequestDto.getSchedule() != null) {
            paymentRequest.setSchedule(scheduleMapper.toPaymentSchedule(paymentRequestDto.getSchedule()));
        }
        if (paymentRequestDto.getAuthorization() != null) {
            paymentRequest.setAuthorization(authorizationMapper2.toAuthorization(paymentRequestDto.getAuthorization()));
        }
        return paymentRequest;
    }
}
