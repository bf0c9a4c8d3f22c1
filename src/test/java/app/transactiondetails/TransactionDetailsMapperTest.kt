/*
 * Builds a TransactionDetailsMapper from inert collaborators: a StateSource whose every flag is
 * off, a TransactionService2 proxy whose every call returns null, a mock ServerEnvironment, and
 * the Robolectric application's RenderScript and resources. The test maps two transactions in
 * turn, each with its own merchant phone number, takes the click action of the amount row's right
 * icon, and checks the first action's payload after the second mapping.
 */
package app.transactiondetails

import android.app.Application
import android.renderscript.RenderScript
import app.common.StateSource
import app.core.ServerEnvironment
import app.transaction3.TransactionService2
import au.com.valrevan.repository.transaction.model.MerchantDetails
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionDetails
import au.com.valrevan.ui.transaction.view.holder.IconTextItem
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The transaction details rows, as TransactionDetailsPresenter has the mapper build them for the details screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailsMapperTest {

    /** A merchant's details, shown without a map, keep their own number to call after another merchant's details are built. */
    @Test
    fun eachMerchantsDetailsCallItsOwnNumber() {
        val context = RuntimeEnvironment.getApplication()
        val flags = object : StateSource {
            override fun reset() {}
            override fun isAllowed(input: String) = false
            override fun observeState(): Observable<Boolean> = Observable.just(false)
        }
        // Every method returns null; a method with a primitive return type would throw
        // NullPointerException on that null.
        val transactions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionService2::class.java)) { _, _, _ -> null } as TransactionService2
        val environment = ServerEnvironment("Mock", "nop", "nop", "nop", "nop", "nop", "nop", "nop", "nop")
        val mapper = TransactionDetailsMapper(transactions, flags, environment, RenderScript.create(context), context.resources)
        fun callAction(phoneNumber: String): IconTextItem.ClickAction {
            val details = TransactionDetails()
                .update(Transaction("TXN-$phoneNumber", "BNK00001", "2026-12-02T10:00:00+11:00", BigDecimal("6.50")))
                .update(MerchantDetails(phoneNumber = phoneNumber))
            // first takes the rows of the pair the mapper returns; first with a predicate throws
            // NoSuchElementException when no row has the amount id.
            val amount = mapper.getFeesItems(context).apply(details).first.filterIsInstance<IconTextItem>().first { it.id == "transaction_details_amount" }
            // Either !! throws NullPointerException when the row has no icon config or no
            // right-icon action.
            return amount.iconConfig!!.rightIcon1ClickAction!!
        }

        val first = callAction("02 9000 1234")
        callAction("03 9555 0000")
        // The first action is kept while a second is built; had the mapper reused one action and
        // rewritten it, the payload here would read 03 9555 0000.
        assertEquals("02 9000 1234", first.payload)
    }
}
