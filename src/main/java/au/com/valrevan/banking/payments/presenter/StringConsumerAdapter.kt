/*
 * Adapts a String consumer to take Any? input. A null or non-String value throws.
 */
package au.com.valrevan.banking.payments.presenter

internal class StringConsumerAdapter(private val consumer: (String) -> Unit) :
        Function1<Any?, Unit> {
    override fun invoke(it: Any?) = consumer((it as String?)!!)
}
