/*
 * Payment MFA outcomes: Pending and Cancel carry nothing, Fail holds up to two error lists, and
 * Success holds an optional PaymentRequestDto.
 */
package au.com.valrevan.mfa.model

import au.com.valrevan.helper.Error
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.payment.model.PaymentRequestDto
import java.io.Serializable

sealed class PaymentMfaRequestResult: Serializable {

    object Pending : PaymentMfaRequestResult()

    object Cancel : PaymentMfaRequestResult()

    class Fail(private val errorList: List<Error>? = null,
        private val newErrorList: List<au.com.valrevan.helper.Error>? = null) :
        PaymentMfaRequestResult() {

        val throwable: BusinessMacServiceThrowable
            get() {
                // The first non-null list wins. If errorList is null and newErrorList is [e], [e]
                // is used, but an empty non-null errorList is used even when newErrorList has
                // entries; if both are null, the list is empty.
                val errors = errorList ?: newErrorList ?: emptyList()
                return BusinessMacServiceThrowable.from(errors)
            }
    }

    class Success(val paymentRequestDto: PaymentRequestDto? = null) : PaymentMfaRequestResult()
}
