/*
 * Pulls the auth code out of a registration response and, when registering, saves it in the
 * presenter's repository under the key register_auth_code.
 */
package au.com.valrevan.banking.payments.presenter

import app.common.AppException
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto

internal class FetchAuthCodeFunction(private val register: Boolean,
                                     private val presenter: EnterDetailsPresenterImpl) :
        Function1<AuthCodeRegistrationDto, String> {
    // Stores the fetched code when registering, then hands it on
    override fun invoke(it: AuthCodeRegistrationDto) = it.data?.authCode?.also {
        // When data or authCode is null, nothing is stored and an AppException is thrown instead.
        if (register) presenter.repository.putValue("register_auth_code", it)
    } ?: throw AppException("Cannot fetch AuthCode")
}
