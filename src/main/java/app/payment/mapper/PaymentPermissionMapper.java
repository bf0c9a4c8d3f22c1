/*
 * Builds a PaymentPermission from its DTO by copying the account id and converting each rule DTO
 * through a PaymentRuleMapper created once per instance.
 */
package app.payment.mapper;

import au.com.valrevan.repository.permissions.model.PaymentPermission;
import au.com.valrevan.repository.permissions.model.PaymentRule;

import com.valrevan.service.api.permission.model.PaymentPermissionDto;
import com.valrevan.service.api.permission.model.PaymentRuleDto;

import java.util.ArrayList;
import java.util.List;

public class PaymentPermissionMapper {
    private PaymentRuleMapper paymentRuleMapper;

    public PaymentPermissionMapper () {
        paymentRuleMapper = new PaymentRuleMapper();
    }

    public PaymentPermission toPaymentPermission (PaymentPermissionDto paymentPermissionDto) {
        PaymentPermission paymentPermission = new PaymentPermission();
        paymentPermission.setAccountId(paymentPermissionDto.getAccountId());
        // setRules is called only when the DTO has at least one rule. For a null or empty rule
        // list the permission's rules are never set, rather than set to an empty list. Rules keep
        // the DTO's order, and an exception from toPaymentRule ends the whole call.
        if(paymentPermissionDto.getRules() != null && !paymentPermissionDto.getRules().isEmpty())
        {
            List<PaymentRule> paymentRuleList = new ArrayList<>();
            //verify whether payment rule list is empty before parsing
            for(int i = 0 ; i < paymentPermissionDto.getRules().size(); i++) {
                PaymentRuleDto paymentRuleDto = paymentPermissionDto.getRules().get(i);
                PaymentRule paymentRule = paymentRuleMapper.toPaymentRule(paymentRuleDto);
                paymentRuleList.add(paymentRule);
            }
            paymentPermission.setRules(paymentRuleList);
        }

        return paymentPermission;
    }
}
