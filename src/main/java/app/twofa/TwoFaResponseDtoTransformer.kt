/*
 * Base class for mapping two-factor response DTOs to models. The concrete subclass fixes the model
 * type, which is created by reflection, and then the authorization and device token are copied
 * over. toModel is open, so subclasses can copy further fields.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import timber.log.Timber
import com.valrevan.service.api.twofa.model.TwoFaResponseDto
import java.lang.reflect.ParameterizedType

open class TwoFaResponseDtoTransformer<T: TwoFaResponse, P: TwoFaResponseDto>() {

    private var authorizationMapper = TwoFaAuthorizationMapper()

    open fun toModel(twoFaResponseDto: P): T {
        val twoFaResponse: T = newResponseInstance()
        // A null authorization DTO leaves the model's authorization as created.
        twoFaResponseDto.twofaAuthorizationDto?.let { twoFaResponse.twofaAuthorization = authorizationMapper.invoke(it) }
        twoFaResponse.deviceToken  = twoFaResponseDto.deviceToken
        return twoFaResponse
    }

    // Instantiates the first type argument declared by the concrete subclass
    private fun newResponseInstance(): T {
        try {
            // Works only for a subclass that fixes the type arguments with plain classes, e.g.
            // class X : TwoFaResponseDtoTransformer<Model, ModelDto>(). Used directly, the generic
            // superclass is not parameterized and the cast throws ClassCastException.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            // The model class needs an accessible no-argument constructor. Otherwise the error is
            // logged and IllegalArgumentException is thrown below.
            return (type as Class<*>).newInstance() as T
        } catch (e: InstantiationException) {
            Timber.e(e)
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }

        throw IllegalArgumentException("Could not initiate " + javaClass.simpleName)
    }
}
