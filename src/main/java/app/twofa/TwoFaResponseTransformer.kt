/*
 * Mirror of TwoFaResponseDtoTransformer for the other direction. The subclass's first type
 * argument names the DTO class created by reflection, and the authorization and device token are
 * then copied from the model. toDto is open, so subclasses can copy further fields.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import timber.log.Timber
import com.valrevan.service.api.twofa.model.TwoFaResponseDto
import java.lang.reflect.ParameterizedType

open class TwoFaResponseTransformer<T: TwoFaResponseDto, P: TwoFaResponse>() {

    private var authorizationDtoMapper = TwoFaAuthorizationDtoMapper()

    open fun toDto(twoFaResponse: P): T {
        val twoFaResponseDto: T = newResponseDtoInstance()
        // A null model authorization leaves the DTO's authorization as created.
        twoFaResponse.twofaAuthorization?.let { twoFaResponseDto.twofaAuthorizationDto = authorizationDtoMapper.invoke(it) }
        twoFaResponseDto.deviceToken = twoFaResponse.deviceToken
        return twoFaResponseDto
    }

    // Instantiates the first type argument declared by the concrete subclass
    private fun newResponseDtoInstance(): T {
        try {
            // Works only for a subclass that fixes the type arguments with plain classes. A
            // missing or inaccessible no-argument constructor is logged and ends in
            // IllegalArgumentException.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            return (type as Class<*>).newInstance() as T
        } catch (e: InstantiationException) {
            Timber.e(e)
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }

        throw IllegalArgumentException("Could not initiate " + javaClass.simpleName)
    }
}
