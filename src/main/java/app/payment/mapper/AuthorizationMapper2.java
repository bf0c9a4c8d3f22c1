/*
 * Copies a service-layer AuthorizationDto field by field into a new repository Authorization;
 * PaymentRequestMapper2 calls it for a request's authorization.
 */
package app.payment.mapper;

import au.com.valrevan.repository.payment.model.Authorization;

import com.valrevan.service.api.payment.model.AuthorizationDto;

public class AuthorizationMapper2 {

    public AuthorizationMapper2() {
    }

    public Authorization toAuthorization(AuthorizationDto authorizationDto) {
        Authorization authorization = new Authorization();
        authorization.setId(authorizationDto.id);
        authorization.setPassword(authorizationDto.password);
        authorization.setRequireDualAuth(authorizationDto.requireDualAuth);
        // A null status is skipped, so the Authorization keeps whatever status it holds after
        // construction.
        if (authorizationDto.status != null) {
            authorization.setStatus(authorizationDto.status);
        }
        authorization.setType(authorizationDto.type);
        return authorization;
    }
}
