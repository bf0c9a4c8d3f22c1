/*
 * Zips a payment template and a Boolean flag into a Pair, casting both at runtime; inputs of other
 * types throw ClassCastException.
 */
package app.payments

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import io.reactivex.functions.BiFunction

class PairTemplateWithFlag<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(template: T1, flag: T2): R {
        return (template as PaymentTemplateDto to flag as Boolean) as R
    }
}
