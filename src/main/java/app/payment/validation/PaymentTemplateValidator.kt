/*
 * Checks a payment template with each configured validator and emits a FieldError for each field
 * that fails. For each validator, the converter pulls out the matching field, the validator gives
 * a message, and the message is tagged with that validator's fieldType.
 */
package app.payment.validation

import android.content.res.Resources
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.Observable

class PaymentTemplateValidator(
    private val mResources: Resources,
    private val mFieldToValidateConverter: PaymentFieldConverter,
    private vararg val fieldValidator: FieldValidator<*>
) : ErrorFinder<PaymentTemplateDto> {
    /**
     * A wrapper whose get() is null, or a validator that returns null, adds nothing to the stream.
     * Only real messages become errors.
     */
    override fun findErrors(paymentTemplateDto: PaymentTemplateDto): Observable<FieldError> {
        return Observable
            .fromIterable(fieldValidator.asList())
            .flatMap { validator ->
                mFieldToValidateConverter.convert2(paymentTemplateDto, validator)
                    .flatMap { fieldToValidate ->
                        fieldToValidate.get()?.let { field ->
                            validator.validate(mResources, field)
                        }?.let { fieldError ->
                            Observable.just(FieldError(fieldError, validator.fieldType))
                        } ?: Observable.empty<FieldError>()
                    }
            }
    }
}
