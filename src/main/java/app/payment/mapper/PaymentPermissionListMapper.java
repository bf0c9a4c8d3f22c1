/*
 * Turns a wrapped list of permission DTOs into a PaymentPermissionList. The base transformer
 * creates the result from the wrapper, then each DTO is mapped through one shared
 * PaymentPermissionMapper and appended in input order.
 */
package app.payment.mapper;

import app.accounts.BaseDtoTransformer;

import au.com.valrevan.repository.permissions.model.PaymentPermission;
import au.com.valrevan.repository.permissions.model.PaymentPermissionList;

import timber.log.Timber;

import com.valrevan.service.api.permission.model.PaymentPermissionDto;
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper;

import teldalia.MessageWalletException;

public class PaymentPermissionListMapper extends BaseDtoTransformer<PaymentPermissionList, PaymentPermissionDtoListWrapper> {
    public final PaymentPermissionMapper paymentPermissionMapper;

    public PaymentPermissionListMapper() {
        paymentPermissionMapper = new PaymentPermissionMapper();
    }

    public PaymentPermissionList toPaymentPermissionList(PaymentPermissionDtoListWrapper paymentPermissionDtoListWrapper) throws MessageWalletException {
        PaymentPermissionList paymentPermissionList = super.transform(paymentPermissionDtoListWrapper);
        // A DTO whose mapping throws is logged at debug level under this class's simple name and
        // left out. For three DTOs where only the second fails, only the first and third are
        // added.
        for (int i = 0; i < paymentPermissionDtoListWrapper.getPaymentPermissionDtoList().size(); i++) {
            PaymentPermissionDto paymentPermissionDto = paymentPermissionDtoListWrapper.getPaymentPermissionDtoList().get(i);
            try {
                PaymentPermission paymentPermission = paymentPermissionMapper.toPaymentPermission(paymentPermissionDto);
                paymentPermissionList.addPaymentPermission(paymentPermission);
            } catch (Exception e) {
                Timber.tag(getClass().getSimpleName()).d(e);
            }
        }
        return paymentPermissionList;
    }
}
