/*
 * Turns a service Dto into a cached model. transform creates an empty model by reflection, copies
 * the error list (or an empty list), stamps the receipt time, and subclasses extend the result.
 */
package app.accounts

import app.common.CachedResponse
import teldalia.MessageWalletException
import com.valrevan.service.api.Dto
import timber.log.Timber
import java.lang.reflect.ParameterizedType

open class BaseDtoTransformer<T : CachedResponse, P : Dto> {

    @Suppress("UNCHECKED_CAST")
    private fun createModel(): T {
        try {

            // T is read from the subclass's generic superclass. This works only for a subclass
            // that fixes T to a concrete class with an accessible no-argument constructor.
            val cls = (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

            return cls.newInstance() as T
        } catch (e: InstantiationException) {
            Timber.e(e)
            throw IllegalArgumentException("Could not initiate " + this::class.java.simpleName)
        } catch (e: IllegalAccessException) {
            Timber.e(e)
            throw IllegalArgumentException("Could not initiate " + this::class.java.simpleName)
        }

    }

    @Throws(MessageWalletException::class)
    open fun transform(dto: P): T {
        val model = createModel()
        model.errorList = dto.errorList ?: emptyList()
        model.timeReceived = System.currentTimeMillis()
        return model
    }
}
