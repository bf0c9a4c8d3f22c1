/*
 * Maps every PaymentRequestDto in a wrapper's mPaymentRequestDtoList to a PaymentRequest. It uses
 * one PaymentRequestMapper2 built in the constructor and collects the results in order into a new
 * PaymentRequestList.
 */
package app.payment.mapper;

import au.com.valrevan.repository.payment.model.PaymentRequest;
import au.com.valrevan.repository.payment.model.PaymentRequestList;

import com.valrevan.service.api.payment.model.PaymentRequestDto;
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper;

public class PaymentRequestListMapper{
    public final PaymentRequestMapper2 paymentRequestMapper;

    public PaymentRequestListMapper(){
        paymentRequestMapper = new PaymentRequestMapper2();
    }

    public PaymentRequestList toPaymentRequestList(PaymentRequestDtoListWrapper paymentRequestWrapperDto) {
        PaymentRequestList paymentRequestList = new PaymentRequestList();
        // No exception is caught per item, so a failure on any DTO propagates and no list is
        // returned. An empty DTO list yields an empty PaymentRequestList.
        for (int i = 0; i < paymentRequestWrapperDto.mPaymentRequestDtoList.size(); i++) {
            PaymentRequestDto paymentRequestDto = paymentRequestWrapperDto.mPaymentRequestDtoList.get(i);
            PaymentRequest paymentRequest = paymentRequestMapper.toPaymentRequest(paymentRequestDto);
            paymentRequestList.addPaymentRequest(paymentRequest);
        }
        return paymentRequestList;
    }
}
